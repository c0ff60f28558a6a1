/*
 * Holds decoded wallet data: an int code, a message and one record of money fields kept as text.
 * Five of them have getters; the rest are read through the public fields.
 */
package com.Renvivex.xxdj.json;

public class JsonWallet {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public String driver_code;
        public String bond;
        public String balance;
        public String cash;
        public String frozen;
        public String cashing;
        public String insurance;

        public String getBalance() {
            return balance;
        }

        public String getBond() {
            return bond;
        }

        public String getCashing() {
            return cashing;
        }


        public String getFrozen() {
            return frozen;
        }

        public String getInsurance() {
            return insurance;
        }

        /**
         * Prints every field in single quotes, so an unassigned balance shows as balance='null'.
         * The cash field is printed even though no getter reads it.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", driver_code='" + driver_code + '\'' +
                    ", bond='" + bond + '\'' +
                    ", balance='" + balance + '\'' +
                    ", cash='" + cash + '\'' +
                    ", frozen='" + frozen + '\'' +
                    ", cashing='" + cashing + '\'' +
                    ", insurance='" + insurance + '\'' +
                    '}';
        }
    }


}
