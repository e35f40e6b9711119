/*
 * Builds JSON command strings for a request/reply protocol carried over the SSL socket singleton,
 * and turns the matching replies into callbacks. Most request methods form a cmd_id from a command
 * name plus a random number. They register an observer on the socket and then send the text. The
 * observer parses each incoming message with parseStringToMessage and ignores those whose cmd_id
 * differs. On a match it removes itself and calls onSuccess or onError on the response interface
 * the caller passed. Some methods send without registering anything, and most of those take the
 * cmd_id from the caller so the reply can be matched elsewhere.
 */
package eu.teltanex.getposition.utils;

import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import eu.teltanex.getposition.objects.Geofence;
import eu.teltanex.getposition.objects.LogBook;
import eu.teltanex.getposition.objects.Message;
import eu.teltanex.getposition.objects.Notification;
import eu.teltanex.getposition.objects.NotificationSettings;
import eu.teltanex.getposition.objects.PointOfPath;
import eu.teltanex.getposition.objects.Shares;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.objects.User;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and no mutable fields: protocol command names, status and error codes,
 * request builders and the callback interfaces they report through. The only shared state its
 * methods touch is the observer list of the socket singleton.
 */
public class Api {
    private static final String TAG = "Api";
    /**
     * Exclusive upper bound for the random cmd_id suffix, so suffixes run from 0 to 999998. Two
     * outstanding requests of the same command can therefore get the same cmd_id, with odds of
     * about one in a million per pair.
     */
    public static final int RANDOM_MAX = 999999;
    /**
     * Each command name is used both as the top-level JSON key of its request and, in most
     * methods, as the prefix of its cmd_id. For example, login plus a random 4821 gives the cmd_id
     * login4821.
     */
    public static final String LOGIN = "login";
    public static final String WATCH = "watch";
    public static final String WATCH_JOIN = "join";
    public static final String WATCH_LEAVE = "leave";
    public static final String USER_REGISTER = "register_user";
    public static final String USER_GET = "get_user";
    public static final String USER_DELETE_ACCOUNT = "schedule_account_remove";
    public static final String USER_RESET_PASSWORD = "lost_password";
    public static final String USER_RESEND_EMAIL_CONFIRMATION = "resend_email_confirmation";
    public static final String TRACKER_LIST = "tracker_list";
    public static final String REGISTER_TRACKER = "register_tracker";
    public static final String SHARE_TRACKER = "share_tracker";
    public static final String UNSHARE_TRACKER = "unshare_tracker";
    public static final String SHARE_TRACKER_USER_LIST = "list_tracker_shares";
    public static final String UPDATE_TRACKER = "update_user_car";
    public static final String UPDATE_USER = "update_user";
    public static final String DELETE_SHARED_TRACKER = "delete_user_car";
    public static final String DELETE_TRACKER = "remove_tracker";
    public static final String LOGIN_RECONNECT = "login_reconnect";
    /**
     * Key under which each request carries its identifier. The observers rely on the same key in
     * the parsed reply to pair it with its request.
     */
    public static final String CMD_ID = "cmd_id";
    /**
     * Reply statuses compared against Message.getStatus(). Some handlers send every status other
     * than OK to onError, while others react only to these two exact values.
     */
    public static final String STATUS_OK = "OK";
    public static final String STATUS_ERROR = "ERROR";

    /**
     * Error codes arrive as the string argument of onError, unchanged from the reply. Nothing in
     * this class compares against them, so callers are the ones that match the value they receive
     * against these names.
     */
    public static final String ERROR_WRONG_PASSWORD = "WRONG_PASSWORD";
    public static final String ERROR_SQL_INTEGRITY_ERROR = "SQL_INTEGRITY_ERROR";
    public static final String ERROR_ALREADY_SET = "ALREADY_SET";
    public static final String ERROR_USER_REGISTRATION = "DUPLICATE_USER";
    public static final String ERROR_USER_LOGIN = "LOGIN_ERROR";
    public static final String ERROR_TRACKER_ALREADY_SHARED = "TRACKER_ALREADY_SHARED";
    public static final String ERROR_IMEI_EXISTS = "DUPLICATE_TRACKER_IMEI";
    /**
     * Command names for geofence, notification, push token and logbook requests. They serve as the
     * request key and cmd_id prefix in the same way as the names above.
     */
    public static final String GEOFENCE_SAVE_UPDATE = "save_area";
    public static final String GEOFENCE_GET_ALL = "find_area";
    public static final String GEOFENCE_DELETE = "remove_area";
    public static final String NOTIFICATION_LOG = "get_notifylog";
    public static final String NOTIFICATION_SETTINGS_GET_ALL = "find_notify";
    public static final String NOTIFY_SAVE_UPDATE = "save_notify";
    public static final String NOTIFY_REMOVE = "remove_notify";
    public static final String REGISTER_TOKEN = "register_token";
    public static final String UNREGISTER_TOKEN = "unregister_token";
    public static final String LOGBOOK_GET_BY_ID = "get_logbook";
    public static final String LOGBOOK_GET_JURNEY = "get_logbook_details";

    // region convert
    public static Message parseStringToMessage(String mess) {
        // A new Gson is built for each message so that the UTC Date adapter applies to every Date
        // field that Message and its nested objects declare. All other fields use Gson's default
        // mapping, so keys missing from the JSON leave fields null or at their defaults.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, getUtcDateDeserializer())
                .create();

        // Every registered observer calls this on every incoming message. A reply is therefore
        // parsed in full by each pending request, even though most of them only look at its cmd_id
        // and then drop it.
        return gson.fromJson(mess, Message.class);
    }

    /**
     * Reads each date as text in the pattern year-month-day hour:minute:second and interprets it
     * as UTC, whatever the device zone is. A value with hour 12 becomes 12:00 UTC, which shows as
     * 13:00 on a device set to UTC+1. A new formatter is created for every value, so no formatter
     * is shared between calls.
     */
    private static JsonDeserializer<Date> getUtcDateDeserializer() {
        return (json, typeOfT, context) -> {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = json.getAsString();
            try {
                return dateFormat.parse(dateString);
            } catch (ParseException e) {
                // Text that does not fit the pattern aborts deserialization of the whole message
                // with this unchecked exception, instead of leaving that one field null. The
                // message carries the offending text.
                throw new RuntimeException("Failed to parse UTC date: " + dateString, e);
            }
        };
    }

    /**
     * Creates a new Random on every call and returns the decimal digits of a value from 0 to
     * 999998 with no padding. Suffix length therefore varies, for example 7 or 512033. The digits
     * are appended directly to a command name to form a cmd_id.
     */
    public static String getRandomForCmdId() {
        return String.valueOf(new Random().nextInt(RANDOM_MAX));
    }

    /**
     * Returns JSON string content without its surrounding quotes, so callers can place it between
     * their own literal quotes in hand-built JSON. For example, the input a"b is quoted by
     * JSONObject.quote as "a\"b", and the substring drops the first and last characters to leave
     * a\"b. A null value becomes the text null through String.valueOf before quoting.
     */
    private static String escape(Object value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }
    // endregion

    // region update car
    public static void updateTracker(String cmd_id, Tracker tracker) {
        // Keeps only the low 24 bits of the color int, which drops alpha, and prints six uppercase
        // hex digits with leading zeros. Opaque red 0xFFFF0000 gives FF0000, and 0x000000FF gives
        // 0000FF. The result is built from a number, so it is inserted without escape.
        String color = String.format("%06X", (0xffffff & tracker.getCarColorInt()));
        String message;
        // Tracker admins send the full vehicle record: year, brand, brandtype, fueltype, spz,
        // icon, color and name. Other users send only icon, color and name. Both bodies go under
        // the same update command and both carry tracker_id, so the set of fields is what differs.
        if (tracker.isTrackerAdmin()) {
            message = "{\"" + UPDATE_TRACKER + "\":{\"" + CMD_ID + "\":\"" + escape(cmd_id) + "\",\"tracker_id\":\"" + escape(tracker.getTrackerId()) + "\",\"year\":\"" + escape(tracker.getCarYear()) + "\",\"brand\":\"" + escape(tracker.getCarBrand()) + "\",\"brandtype\":\"" + escape(tracker.getCarBrandtype()) + "\",\"fueltype\":\"" + escape(tracker.getCarFueltype()) + "\",\"spz\":\"" + escape(tracker.getCarSpz()) + "\",\"icon\":\"" + escape(tracker.getCarIcon()) + "\",\"color\":\"" + color + "\",\"name\":\"" + escape(tracker.getCarName()) + "\"}}";
        } else {
            message = "{\"" + UPDATE_TRACKER + "\":{\"" + CMD_ID + "\":\"" + escape(cmd_id) + "\",\"tracker_id\":\"" + escape(tracker.getTrackerId()) + "\",\"icon\":\"" + escape(tracker.getCarIcon()) + "\",\"color\":\"" + color + "\",\"name\":\"" + escape(tracker.getCarName()) + "\"}}";
        }

        // No observer is registered here. The reply carrying the caller's cmd_id has to be picked
        // up by code that holds that cmd_id.
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void deleteTracker(String cmd_id, int trackerId) {
        // The numeric id is concatenated without quotes, so it goes out as a JSON number. This
        // command uses the key id, while deleteSharedTracker below uses tracker_id for the same
        // kind of value.
        String message = "{\"" + DELETE_TRACKER + "\":{\"" + CMD_ID + "\":\"" + escape(cmd_id) + "\",\"id\":" + trackerId + "}}";
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void deleteSharedTracker(String cmd_id, int trackerId) {
        // Like deleteTracker, this sends without waiting for a reply. The cmd_id is escaped
        // because it comes from the caller.
        String message = "{\"" + DELETE_SHARED_TRACKER + "\":{\"" + CMD_ID + "\":\"" + escape(cmd_id) + "\",\"tracker_id\":" + trackerId + "}}";
        SSLSocketSingleton.getInstance().sendMessage(message);
    }
    // endregion

    // region user
    public static void loginUser(String email, String password, ResponseSocketUser response) {
        // The literal prefix login is the same text as the LOGIN constant. The generated cmd_id
        // contains only that prefix and digits, so it is inserted without escape, while email and
        // password go through escape.
        String cmd_id = "login" + Api.getRandomForCmdId();
        String message = "{\"login\":{\"cmd_id\":\"" + cmd_id + "\",\"email\":\"" + escape(email) + "\",\"password\":\"" + escape(password) + "\"}}";

        // The observer is added before the message is sent, so at no point can the reply arrive
        // while nothing is listening for it. The observer stays registered until a message with
        // this cmd_id and a non-null status arrives.
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                // Messages with no cmd_id or no status are skipped and leave the observer in
                // place. Both checks come before equals so that equals is never called on null.
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        // The observer removes itself before any callback runs, so a later message
                        // with the same cmd_id cannot fire the response a second time.
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // The User here is assembled locally rather than read from the reply.
                            // It uses the email the caller passed, status 2, the email-confirmed
                            // flag if the reply has one, and a dealer id.
                            User user = new User();
                            user.setStatus(2);
                            user.setEmail(email);
                            if (message.getEmailConfirmed() != null) {
                                user.setEmailConfirmed(message.getEmailConfirmed());
                            }
                            // The customization text is parsed as the dealer id, and a missing or
                            // non-numeric value falls back to 100. For example, 7 gives 7 and x7
                            // gives 100. The finally block sets the id after both a successful
                            // parse and a NumberFormatException.
                            if (message.getCustomization() != null) {
                                int id = 100;
                                try {
                                    id = Integer.parseInt(message.getCustomization());
                                } catch (NumberFormatException ignored) {
                                } finally {
                                    user.setDealerId(id);
                                }
                            } else {
                                user.setDealerId(100);
                            }
                            response.onSuccess(user);
                        } else {
                            // Every status other than OK reaches onError here, not only ERROR.
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void registerUser(String email, String password, ResponseSocket response) {
        // Unlike loginUser, the prefix comes from the USER_REGISTER constant. Email and password
        // are escaped, and the generated cmd_id is inserted as is.
        String cmd_id = Api.USER_REGISTER + Api.getRandomForCmdId();
        String message = "{\"" + Api.USER_REGISTER + "\":{\"" + Api.CMD_ID + "\":\"" + cmd_id + "\",\"email\":\"" + escape(email) + "\",\"password\":\"" + escape(password) + "\"}}";

        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        // These are two separate ifs, not an if/else. A status that is neither OK
                        // nor ERROR still removes the observer but calls neither callback.
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        }
                        if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void getUser(ResponseSocketUser response) {
        String cmd_id = USER_GET + getRandomForCmdId();
        // The body contains nothing but the cmd_id, so the result depends only on the session
        // already established on the socket.
        String message = "{\"" + USER_GET + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\"}}";

        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Unlike loginUser, the User comes straight from the reply's user
                            // field. Gson leaves it null if the reply omits that field.
                            response.onSuccess(message.getUser());
                        }
                        if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void changeUser(String email, String currentPassword, String newPassword, ResponseSocket response) {
        String cmd_id = UPDATE_USER + getRandomForCmdId();
        // Each optional part opens by closing the previous value's quote, and the trailing "}}
        // closes whichever value came last. With all three values present the body ends with
        // "current_password":"a","password":"b","email":"c"}}. A null newPassword or null email
        // simply drops that pair. currentPassword is always sent.
        String message = "{\"" + UPDATE_USER + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"" + "current_password" + "\":\"" + escape(currentPassword) + ((newPassword == null) ? "" : "\",\"password\":\"" + escape(newPassword)) + ((email == null) ? "" : "\",\"email\":\"" + escape(email)) + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void resetPassword(String email, ResponseSocket response) {
        String cmd_id = USER_RESET_PASSWORD + getRandomForCmdId();
        // Besides the cmd_id, only the escaped email is sent.
        String message = "{\"" + USER_RESET_PASSWORD + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"email\":\"" + escape(email) + "\"" + "}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void reSendConfirmationEmail(ResponseSocket response) {
        // This request uses the command name itself as its cmd_id, with no random suffix. Every
        // pending call of this method therefore matches any reply that carries that fixed cmd_id.
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(USER_RESEND_EMAIL_CONFIRMATION)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else {
                            // Every status other than OK, not only ERROR, is reported as an error.
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage("{\"" + USER_RESEND_EMAIL_CONFIRMATION + "\":{\"" + CMD_ID + "\":\"" + USER_RESEND_EMAIL_CONFIRMATION + "\"}}");
    }

    public static void deleteAccount(Boolean flag, ResponseSocketUser response) {
        String cmd_id = USER_DELETE_ACCOUNT + getRandomForCmdId();
        // The flag is concatenated as a bare JSON literal. true and false go out as booleans, and
        // a null Boolean becomes the literal null.
        String message = "{\"" + USER_DELETE_ACCOUNT + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"remove\":" + flag + "}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Only the removal status and remove-after value from the reply are
                            // copied into a fresh User. Every other field of the User passed to
                            // onSuccess stays at its default.
                            User user = new User();
                            user.setRemoveStatus(message.getRemoveStatus());
                            user.setRemoveAfter(message.getRemoveAfter());
                            response.onSuccess(user);
                        } else {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }
    // endregion

    // region tracker
    public static void loadTrackers(ResponseSocketTrackerList response) {
        String cmd_id = TRACKER_LIST + getRandomForCmdId();
        // The body carries only the cmd_id, so the tracker list returned is the one for the
        // current session.
        String message = "{\"" + TRACKER_LIST + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Trackers are keyed by tracker id in reply order. If an id repeats,
                            // the later tracker replaces the value but the entry keeps its
                            // original position, which is how LinkedHashMap treats re-insertion.
                            LinkedHashMap<Integer, Tracker> carList = new LinkedHashMap<>();
                            for (Tracker tracker : message.getAvailable()) {
                                carList.put(tracker.getTrackerId(), tracker);
                            }
                            response.onSuccess(carList);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void registerTracker(String imeiNumber, String carName, ResponseSocketTrackerRegistration response) {
        String cmd_id = REGISTER_TRACKER + getRandomForCmdId();
        // IMEI and car name are escaped text. The success callback receives the tracker id read
        // from the reply.
        String message = "{\"" + REGISTER_TRACKER + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"imei\":\"" + escape(imeiNumber) + "\",\"car_name\":\"" + escape(carName) + "\"" + "}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // onSuccess gets the int tracker id from the reply, not the map or
                            // object that the list requests return.
                            response.onSuccess(message.getTrackerId());
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    // JOIN LEAVE
    public static void watchTrackers(Set<Integer> join, Set<Integer> leave, ResponseSocketTrackerWatching response) {
        String cmd_id = WATCH + getRandomForCmdId();
        // This body is built with org.json objects instead of string concatenation, so the two
        // Integer sets become JSON arrays of numbers. An empty set gives [].
        JSONObject mainObject = new JSONObject();
        JSONObject watchObject = new JSONObject();
        JSONArray jsonArrayJoin = new JSONArray(join);
        JSONArray jsonArrayLeave = new JSONArray(leave);
        try {
            watchObject.put("cmd_id", cmd_id);
            watchObject.put("join", jsonArrayJoin);
            watchObject.put("leave", jsonArrayLeave);
            mainObject.put("watch", watchObject);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no throws clause.
            // It would propagate out of this method before the observer is added or anything is
            // sent.
            throw new RuntimeException(e);
        }
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // The ids in the reply's watching array are copied into a HashSet.
                            // Duplicates collapse and their order is not kept.
                            Set<Integer> watching = new HashSet<>();
                            for (int i : message.getWatching()) {
                                watching.add(i);
                            }
                            response.onSuccess(watching);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        // String.valueOf on the JSONObject yields its compact JSON text, which is what the socket
        // sends.
        SSLSocketSingleton.getInstance().sendMessage(String.valueOf(mainObject));
    }

    // tracker shares
    public static void getShareTrackerList(int tracker_id, ResponseSocketTrackerSharedList response) {
        String cmd_id = SHARE_TRACKER_USER_LIST + getRandomForCmdId();
        // Unlike shareTracker and unshareTracker, this request wraps the tracker id in quotes, so
        // it goes out as a JSON string rather than a number.
        String message = "{\"" + SHARE_TRACKER_USER_LIST + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"id\":\"" + tracker_id + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Only the email of each share entry is kept, in the order the reply
                            // lists them.
                            List<String> sharedTrackerList = new ArrayList<>();
                            for (Shares shares : message.getShares()) {
                                sharedTrackerList.add(shares.getEmail());
                            }
                            response.onSuccess(sharedTrackerList);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void shareTracker(int tracker_id, String share_email, String car_name, String car_color, int car_icon) {
        String cmd_id = SHARE_TRACKER + getRandomForCmdId();
        // This method registers no observer and keeps its generated cmd_id local, so no caller can
        // pair a reply with this request by id. The color string is escaped as given, and the icon
        // goes out as a JSON number.
        String message = "{\"" + SHARE_TRACKER + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"id\":" + tracker_id + ",\"email\":\"" + escape(share_email) + "\",\"car_name\":\"" + escape(car_name) + "\",\"color\":\"" + escape(car_color) + "\",\"icon\":" + car_icon + "}}";
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void unshareTracker(int tracker_id, String email, ResponseSocket response) {
        String cmd_id = UNSHARE_TRACKER + getRandomForCmdId();
        // The tracker id is sent as a number and the email is escaped. The reply is reported
        // through the plain success/error pair.
        String message = "{\"" + UNSHARE_TRACKER + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"id\":" + tracker_id + ",\"email\":\"" + escape(email) + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }
    // endregion

    // region notifications and settings notifications
    public static void loadNotificationSettings(ResponseSocketNotificationsSettingsList response) {
        String cmd_id = NOTIFICATION_SETTINGS_GET_ALL + getRandomForCmdId();
        String message = "{\"" + NOTIFICATION_SETTINGS_GET_ALL + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Settings are keyed by their id in reply order. As with the other
                            // lists, a repeated id keeps its first position and takes the later
                            // value.
                            LinkedHashMap<Integer, NotificationSettings> notificationSettings = new LinkedHashMap<>();
                            for (NotificationSettings notificationSetting : message.getNotificationSettings()) {
                                notificationSettings.put(notificationSetting.getId(), notificationSetting);
                            }
                            response.onSuccess(notificationSettings);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void saveUpdateNotificationSettings(NotificationSettings notificationSettings, ResponseSocket response) {
        String cmd_id = NOTIFY_SAVE_UPDATE + getRandomForCmdId();
        JSONObject mainObject = new JSONObject();
        JSONObject settingsObject = new JSONObject();
        // The car ids become a JSON array through JSONArray's collection constructor.
        JSONArray idCarList = new JSONArray(notificationSettings.getCarsId());
        // days always lists all seven values, 0 through 6, whatever the settings object holds.
        JSONArray daysList = new JSONArray();
        for (int i = 0; i < 7; i++) {
            daysList.put(i);
        }
        try {
            settingsObject.put("cmd_id", cmd_id);
            settingsObject.put("id", notificationSettings.getId());
            settingsObject.put("name", notificationSettings.getName());
            settingsObject.put("notify_type", notificationSettings.getType());
            settingsObject.put("active", notificationSettings.getActive());
            settingsObject.put("cars", idCarList);
            settingsObject.put("days", daysList);
            // Each type sends its own parameters and sets every other parameter key to JSON null,
            // so all five keys are present. GSM and GPS send timeout, MOVE sends timeout and
            // move_distance, SPEED sends speed_limit, and GEOFENCE sends area_id and
            // geofence_type. A type that matches no case writes none of the five keys. A null type
            // throws NullPointerException from the string switch.
            switch (notificationSettings.getType()) {
                case "GSM":
                case "GPS":
                    settingsObject.put("timeout", notificationSettings.getTimeout());
                    settingsObject.put("move_distance", JSONObject.NULL);
                    settingsObject.put("speed_limit", JSONObject.NULL);
                    settingsObject.put("area_id", JSONObject.NULL);
                    settingsObject.put("geofence_type", JSONObject.NULL);
                    break;
                case "MOVE":
                    settingsObject.put("timeout", notificationSettings.getTimeout());
                    settingsObject.put("move_distance", notificationSettings.getMoveDistance());
                    settingsObject.put("speed_limit", JSONObject.NULL);
                    settingsObject.put("area_id", JSONObject.NULL);
                    settingsObject.put("geofence_type", JSONObject.NULL);
                    break;
                case "SPEED":
                    settingsObject.put("speed_limit", notificationSettings.getSpeedLimit());
                    settingsObject.put("timeout", JSONObject.NULL);
                    settingsObject.put("move_distance", JSONObject.NULL);
                    settingsObject.put("area_id", JSONObject.NULL);
                    settingsObject.put("geofence_type", JSONObject.NULL);
                    break;
                case "GEOFENCE":
                    settingsObject.put("area_id", notificationSettings.getArea_id());
                    settingsObject.put("geofence_type", notificationSettings.getGeofenceType());
                    settingsObject.put("timeout", JSONObject.NULL);
                    settingsObject.put("move_distance", JSONObject.NULL);
                    settingsObject.put("speed_limit", JSONObject.NULL);
                    break;
            }
            mainObject.put(NOTIFY_SAVE_UPDATE, settingsObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        // The reply is matched through the cmd_id put into settingsObject above. That cmd_id
        // shares its prefix with activeDeactiveNotificationSetting, since both use the same
        // command.
        SSLSocketSingleton.getInstance().sendMessage(String.valueOf(mainObject));
    }

    public static void activeDeactiveNotificationSetting(int id, boolean active, ResponseSocket response) {
        String cmd_id = NOTIFY_SAVE_UPDATE + getRandomForCmdId();
        // This sends a partial body of the same save command used by
        // saveUpdateNotificationSettings: only id and active, with active written as 1 or 0 rather
        // than as a boolean.
        String message = "{\"" + NOTIFY_SAVE_UPDATE + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"id\":" + id + ",\"active\":" + (active ? 1 : 0) + "}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void deleteNotificationSettings(int id, ResponseSocket response) {
        String cmd_id = NOTIFY_REMOVE + getRandomForCmdId();
        // The single id is wrapped in a one-element ids array.
        String message = "{\"" + NOTIFY_REMOVE + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"ids\":[" + id + "]}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void registerToken(String token, ResponseSocket response) {
        String cmd_id = REGISTER_TOKEN + getRandomForCmdId();
        // service_type is always the fixed text FCM, and the token is escaped.
        String message = "{\"" + REGISTER_TOKEN + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"service_type\":\"FCM\",\"token\":\"" + escape(token) + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        // Every non-OK status ends in onError, because the ERROR branch and the
                        // final else do the same thing. Status was already checked for null above.
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        } else response.onError(message.getError_code());
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void unregisterToken(String token, ResponseSocket response) {
        String cmd_id = UNREGISTER_TOKEN + getRandomForCmdId();
        // Unlike registerToken, this body carries no service_type, only cmd_id and the escaped
        // token.
        String message = "{\"" + UNREGISTER_TOKEN + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"token\":\"" + escape(token) + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            response.onSuccess();
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            // As in registerToken, every non-OK status reaches onError through one
                            // of the last two branches.
                            response.onError(message.getError_code());
                        } else response.onError(message.getError_code());
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void loadNotifications(int offset, int limit, ResponseSocketNotificationsList response) {
        String cmd_id = NOTIFICATION_LOG + getRandomForCmdId();
        // offset and limit go out as JSON numbers and are passed through unchecked, so any paging
        // range is left to the server.
        String message = "{\"" + NOTIFICATION_LOG + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"offset\":" + offset + ",\"limit\":" + limit + "}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Notifications are keyed by id in reply order. The map then passes
                            // straight to the caller.
                            LinkedHashMap<Integer, Notification> notifications = new LinkedHashMap<>();
                            for (Notification notification : message.getNotifications()) {
                                notifications.put(notification.getId(), notification);
                            }
                            response.onSuccess(notifications);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }
    // endregion

    //region geofences
    public static void loadGeofences(ResponseSocketGeofencesList response) {
        String cmd_id = Api.GEOFENCE_GET_ALL + getRandomForCmdId();
        // The body carries only the cmd_id, so all geofences the server returns for the session
        // are loaded.
        String message = "{\"" + Api.GEOFENCE_GET_ALL + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Geofences are keyed by id in reply order. A repeated id keeps its
                            // first position and takes the later value.
                            LinkedHashMap<Integer, Geofence> geofences = new LinkedHashMap<>();
                            for (Geofence geofence : message.getGeofences()) {
                                geofences.put(geofence.getId(), geofence);
                            }
                            response.onSuccess(geofences);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });

        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void saveGeofence(String cmd_id, Geofence geofence) {
        JSONObject mainObject = new JSONObject();
        JSONObject geofenceObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            geofenceObject.put("cmd_id", cmd_id);
            // An id of -1 leaves the id key out of the body, and any other id is sent under that
            // key. The save_area command is therefore used both without an id and with one.
            if (geofence.getId() != -1) {
                geofenceObject.put("id", geofence.getId());
            }
            geofenceObject.put("name", geofence.getName());
            geofenceObject.put("area_type", geofence.getType());
            // A null radius is written as an explicit JSON null, so circle_radius is always
            // present in the body.
            geofenceObject.put("circle_radius", geofence.getRadius() == null ? JSONObject.NULL : geofence.getRadius());

            // Coordinates are sent in list order. Each one carries its own idx, lat and lng, so
            // the idx values come from the coordinate objects rather than from the loop counter.
            for (int i = 0; i < geofence.getGeofenceCoordinates().size(); i++) {
                JSONObject coord = new JSONObject();
                coord.put("idx", geofence.getGeofenceCoordinates().get(i).getIndex());
                coord.put("lat", geofence.getGeofenceCoordinates().get(i).getLatitude());
                coord.put("lng", geofence.getGeofenceCoordinates().get(i).getLongitude());
                array.put(coord);
            }
            geofenceObject.put("coords", array);
            mainObject.put(GEOFENCE_SAVE_UPDATE, geofenceObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String message = String.valueOf(mainObject);
        // Like updateTracker, this sends without an observer. The caller-supplied cmd_id is how a
        // reply can be matched.
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void deleteGeofence(String cmdId, int id, ResponseSocket response) {
        // The caller's cmdId is escaped in the body but compared unescaped in the observer. The
        // two agree whenever cmdId holds no characters that JSON escaping changes.
        String message = "{\"" + GEOFENCE_DELETE + "\":{\"" + CMD_ID + "\":\"" + escape(cmdId) + "\",\"ids\":[" + id + "]}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = parseStringToMessage(jsonString);
                // Only cmd_id is checked for null here. A null status then fails STATUS_OK.equals
                // and goes to onError, so any status other than OK is treated as an error.
                if (message.getCmdId() != null) {
                    if (message.getCmdId().equals(cmdId)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (!Api.STATUS_OK.equals(message.getStatus())) {
                            response.onError(message.getError_code());
                        } else {
                            response.onSuccess();
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage(message);
    }
    //endregion

    // region LogBook / Path
    public static void loadLogBook(int tracker_id, int offset, int limit, ResponseSocketLogBook response) {
        String cmd_id = LOGBOOK_GET_BY_ID + getRandomForCmdId();
        // The tracker id, offset and limit go out as JSON numbers. This is the same body that
        // getLogBook sends, but with a generated cmd_id and an observer.
        String message = "{\"" + LOGBOOK_GET_BY_ID + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"tracker\":" + tracker_id + ",\"offset\":" + offset + ",\"limit\":" + limit + "}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            // Journeys are keyed by their string journey id, not by an int.
                            // Insertion order follows the reply.
                            LinkedHashMap<String, LogBook> logBooks = new LinkedHashMap<>();
                            for (LogBook logBook : message.getJourneys()) {
                                logBooks.put(logBook.getJourneyId(), logBook);
                            }
                            response.onSuccess(logBooks);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    public static void loadJurneyPath(String id, ResponseSocketPath response) {
        String cmd_id = LOGBOOK_GET_JURNEY + getRandomForCmdId();
        // The journey id is a string, so it is escaped and quoted.
        String message = "{\"" + LOGBOOK_GET_JURNEY + "\":{\"" + CMD_ID + "\":\"" + cmd_id + "\",\"journey_id\":\"" + escape(id) + "\"}}";
        SSLSocketSingleton.getInstance().addMessageObserver(new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String jsonString) {
                Message message = Api.parseStringToMessage(jsonString);
                if (message.getCmdId() != null && message.getStatus() != null) {
                    if (message.getCmdId().equals(cmd_id)) {
                        SSLSocketSingleton.getInstance().removeMessageObserver(this);
                        if (message.getStatus().equals(Api.STATUS_OK)) {
                            List<PointOfPath> pathPoints = new ArrayList<>();
                            // A reply without a path list still calls onSuccess, with an empty
                            // list, so callers never receive null on success.
                            if (message.getPathList() != null) {
                                pathPoints.addAll(message.getPathList());
                            }
                            response.onSuccess(pathPoints);
                        } else if (message.getStatus().equals(Api.STATUS_ERROR)) {
                            response.onError(message.getError_code());
                        }
                    }
                }
            }
        });
        SSLSocketSingleton.getInstance().sendMessage(message);
    }
    //endregion

    public static void getLogBook(String cmd_id, int tracker_id, int offset, int limit) {
        // Builds the same logbook request as loadLogBook, but uses the caller's escaped cmd_id and
        // registers no observer, so the reply must be matched elsewhere.
        String message = "{\"" + LOGBOOK_GET_BY_ID + "\":{\"" + CMD_ID + "\":\"" + escape(cmd_id) + "\",\"tracker\":" + tracker_id + ",\"offset\":" + offset + ",\"limit\":" + limit + "}}";
        SSLSocketSingleton.getInstance().sendMessage(message);
    }

    //response function
    public interface ResponseSocket {
        /**
         * For one matched reply, at most one of these two methods is called. In registerUser, a
         * status that is neither OK nor ERROR calls neither.
         */
        void onSuccess();

        /**
         * error is the reply's error_code as parsed. It is null when the reply carries no such
         * field.
         */
        void onError(String error);
    }

    /**
     * Used by loginUser, getUser and deleteAccount, and the User passed in differs between them.
     * loginUser builds it locally, getUser parses it from the reply, and deleteAccount fills only
     * the removal fields.
     */
    public interface ResponseSocketUser {
        void onSuccess(User user);

        void onError(String error);
    }

    public interface ResponseSocketTrackerList {
        /**
         * The map is keyed by tracker id and iterates in the order the reply listed the trackers.
         */
        void onSuccess(LinkedHashMap<Integer, Tracker> carsList);

        void onError(String error);
    }

    public interface ResponseSocketTrackerRegistration {
        /**
         * Receives the int tracker id taken from the registration reply.
         */
        void onSuccess(int tracker_id);

        void onError(String error);
    }

    public interface ResponseSocketTrackerWatching {
        /**
         * Receives the full set of ids the reply lists as watched, with no duplicates and no
         * order.
         */
        void onSuccess(Set<Integer> watching);

        void onError(String error);
    }

    public interface ResponseSocketTrackerSharedList {
        /**
         * Receives the emails of the users a tracker is shared with, in reply order.
         */
        void onSuccess(List<String> userList);

        void onError(String error);
    }

    public interface ResponseSocketNotificationsSettingsList {
        /**
         * Keyed by settings id, with the reply's order kept by the LinkedHashMap.
         */
        void onSuccess(LinkedHashMap<Integer, NotificationSettings> notificationSettings);

        void onError(String error);
    }

    public interface ResponseSocketNotificationsList {
        /**
         * Keyed by notification id for the requested page, in reply order.
         */
        void onSuccess(LinkedHashMap<Integer, Notification> notifications);

        void onError(String error);
    }

    public interface ResponseSocketGeofencesList {
        /**
         * Keyed by geofence id, in reply order.
         */
        void onSuccess(LinkedHashMap<Integer, Geofence> geofences);

        void onError(String error);
    }

    public interface ResponseSocketLogBook {
        /**
         * Keyed by journey id string rather than an int, in reply order.
         */
        void onSuccess(LinkedHashMap<String, LogBook> logBooks);

        void onError(String error);
    }

    public interface ResponseSocketPath {
        /**
         * On success the list is never null; it is empty when the reply has no path points.
         */
        void onSuccess(List<PointOfPath> pathPoints);

        void onError(String error);
    }
}
