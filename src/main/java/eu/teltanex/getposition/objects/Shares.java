/*
 * Holds one share entry from JSON: an email address and its registration date.
 */
package eu.teltanex.getposition.objects;

import java.util.Date;

public class Shares
{
    private String email;
    private Date regdate;

    public String getEmail() {
        return email;
    }

    public Date getRegdate() {
        return regdate;
    }
}
