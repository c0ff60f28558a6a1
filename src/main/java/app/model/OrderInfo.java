/*
 * Holds an order code, a driver name and a count; count has a getter but no setter, so it changes
 * only through the public field.
 */
package app.model;

public class OrderInfo {

    public String orderCode;
    public String driverName;
    /**
     * Defaults to 0 because no constructor sets it.
     */
    public int count;

    public String getDriverName() {
        return driverName;
    }

    public int getCount() {
        return count;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
