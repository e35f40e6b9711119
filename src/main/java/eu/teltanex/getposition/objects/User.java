package eu.teltanex.getposition.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The signed-in user. Gson fills email and the account dates from the "user" reply, under the
 * same keys the login and account-removal replies use; status, password, token and dealerId are
 * kept on the device only, so they are transient. Status: -1 start, 1 logged out, 2 logged in,
 * 3 registering.
 */
public class User
{
    private transient int status;
    private String email;
    private transient String password;
    private transient String token;
    private transient int dealerId;
    @SerializedName("email_confirmed")
    private Date emailConfirmed;
    @SerializedName("remove_after")
    private Date removeAfter;
    @SerializedName("remove_status")
    private String removeStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public Date getEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(Date emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public Date getRemoveAfter() {
        return removeAfter;
    }

    public void setRemoveAfter(Date removeAfter) {
        this.removeAfter = removeAfter;
    }

    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }
}
