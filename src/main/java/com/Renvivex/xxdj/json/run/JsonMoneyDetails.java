/*
 * Plain pair of title and value strings; fields are public and also reachable through the getters
 * and setters, which add no checks.
 */
package com.Renvivex.xxdj.json.run;

public class JsonMoneyDetails
{

    public String title;
    public String value;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
