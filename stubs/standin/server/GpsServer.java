/*
 * Stand-in for the GetPosition app's GPS-tracking server (gps.service.example:9000), for tests and
 * local runs only. It speaks the app's protocol (shared PROTOCOL.md): TLS, one JSON object per line
 * each way. A request is {"<command>":{"cmd_id":..,...}}; each gets exactly one reply
 * {"cmd_id":..,"status":"OK"|"ERROR",...payload at top level}, in request order on its connection.
 *
 * All state is in memory, public and plain, so test code in the same JVM can read and change it;
 * hold the server's lock (synchronized (server) {...}) while doing so. Every reply is computed from
 * that state and the request. What the trackers report (position, journeys with paths, notification
 * log) comes from the data file (see Feed) and from report().
 *
 * Billing is not granted here: a tracker made by register_tracker is not active and expires at its
 * registration, and a full save_notify needs User.paid. Only test code sets those fields.
 */
package standin.server;

import com.google.gson.*;
import com.google.gson.stream.*;

import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;

public class GpsServer {
    /** The one date format of the protocol, always UTC. */
    public static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    public static final String DEFAULT_COLOR = "3366CC";
    public static final long REMOVE_DELAY_MS = 30L * 24 * 3600 * 1000;

    // ---- state --------------------------------------------------------------------------------

    public static class User {
        public int id;
        public String email, password;
        public Date emailConfirmed;          // null until the address is confirmed
        public String removeStatus;          // "SCHEDULED" or null
        public Date removeAfter;             // null unless removal is scheduled
        public boolean paid;                 // billing; the server never sets it
        public String customization = "100";
        public int passwordResetMails, confirmationMails; // mails the server "sent"
        public final Set<String> tokens = new LinkedHashSet<>();
        public final Map<Integer, Car> cars = new LinkedHashMap<>();   // tracker id -> car, registration order
        public final Map<Integer, Area> areas = new LinkedHashMap<>(); // area id -> geofence
        public final Map<Integer, Rule> rules = new LinkedHashMap<>(); // rule id -> notification rule
        public final Set<Integer> watching = new LinkedHashSet<>();    // kept across reconnects
        public final Set<Integer> seenLog = new HashSet<>();           // notifylog ids already sent (is_new 0)
    }

    /** A tracker device; data that only its admin may change. */
    public static class Tracker {
        public int id;
        public String imei, type;
        public boolean active;
        public Date expiration, regdate;
        public int accEnabled, year;
        public String brand, brandtype, fueltype, spz;
        public String admin;                 // the admin's email
    }

    /** One user's view of a tracker: own name, colour and icon. */
    public static class Car {
        public int trackerId;
        public boolean admin;
        public String carName, carColor;
        public int carIcon;
        public Date regdate;

        public Car(int trackerId, boolean admin, String carName, String carColor, int carIcon, Date regdate) {
            this.trackerId = trackerId;
            this.admin = admin;
            this.carName = carName;
            this.carColor = carColor;
            this.carIcon = carIcon;
            this.regdate = regdate;
        }
    }

    public static class Area {
        public int id;
        public String name, type;            // type "CIRCLE" | "POLYGON"
        public Double radius;                // metres, null for polygons
        public List<Coord> coords = new ArrayList<>();
    }

    public static class Coord {
        public int idx;
        public double lat, lng;
    }

    public static class Rule {
        public int id, active, areaId, moveDistance, speedLimit, timeout;
        public String name, type, geofenceType;
        public List<Integer> cars = new ArrayList<>(), days = new ArrayList<>();
        public Date created, lastUpdate;
    }

    // What a tracker reports, keyed by IMEI: the data file's "trackers" map, plus report().
    public static class Feed {
        public String type;
        public Position position;
        public List<Journey> journeys = new ArrayList<>();
        public List<LogEntry> notifylog = new ArrayList<>();
    }

    public static class Position {
        public double lat, lng, speed;
        public Date datetime;

        public Position() {
        }

        public Position(double lat, double lng, double speed, Date datetime) {
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.datetime = datetime;
        }
    }

    public static class Journey {
        public String journeyId, fromAddress, toAddress;
        public Date fromDatetime, toDatetime;
        public double fromLat, fromLng, toLat, toLng, distance, mileage;
        public List<PathPoint> path = new ArrayList<>();
    }

    public static class PathPoint {
        public long id;
        public double gpsLat, gpsLng, gpsSpeed;
        public Date gpsDatetime;
    }

    public static class LogEntry {
        public int id;
        public String type, name, geofenceType;
        public Date datetime;
    }

    public final Map<String, User> users = new LinkedHashMap<>();        // by email
    public final Map<Integer, Tracker> trackers = new LinkedHashMap<>(); // by tracker id
    public final Map<String, Feed> feeds = new LinkedHashMap<>();        // by IMEI

    private int nextTracker = 1, nextArea = 1, nextRule = 1, nextLog = 1, nextJourney = 1;
    private long nextPoint = 1;

    // ---- networking ---------------------------------------------------------------------------

    private final int port;
    private final Path keyStore;
    private final char[] keyStorePassword;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private volatile SSLServerSocket serverSocket;
    private final Gson out = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final Gson DATA_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override public void write(JsonWriter w, Date d) throws IOException { w.value(d == null ? null : fmt(d)); }
                @Override public Date read(JsonReader r) throws IOException {
                    if (r.peek() == JsonToken.NULL) { r.nextNull(); return null; }
                    return parseDate(r.nextString());
                }
            }).create();

    private static class DataFile { Map<String, Feed> trackers; }

    public GpsServer(int port, Path keyStoreP12, char[] keyStorePassword, Path dataFile) {
        this.port = port;
        this.keyStore = keyStoreP12;
        this.keyStorePassword = keyStorePassword;
        if (dataFile != null) {
            try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                DataFile d = DATA_GSON.fromJson(r, DataFile.class);
                if (d != null && d.trackers != null) feeds.putAll(d.trackers);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (Feed f : feeds.values()) fillIds(f);
    }

    /** Binds the TLS port on the loopback address and accepts connections on a daemon thread. */
    public void start() throws IOException {
        SSLContext ctx;
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, keyStorePassword);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, keyStorePassword);
            ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load the server key store " + keyStore, e);
        }
        SSLServerSocket ss = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket();
        ss.setReuseAddress(true);
        // The server stands in for gps.service.example: it listens on the address that name has here.
        ss.bind(new InetSocketAddress(InetAddress.getByName("gps.service.example"), port), 50);
        serverSocket = ss;
        daemon(() -> acceptLoop(ss), "gps-standin-accept");
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        dropConnections();
    }

    /** Closes every client connection but keeps listening, as when the server drops its clients. */
    public void dropConnections() {
        for (Conn c : conns) c.close();
    }

    /** A tracker reports a new position: store it and push it to every connection watching it. */
    public synchronized void report(String imei, double lat, double lng, double speed, Date datetime) {
        Position p = new Position(lat, lng, speed, datetime != null ? datetime : now());
        feeds.computeIfAbsent(imei, k -> new Feed()).position = p;
        Tracker t = trackerByImei(imei);
        if (t == null) return;
        String line = out.toJson(locationPush(Map.of(t.id, p)));
        for (Conn c : conns) {
            if (c.user != null && c.user.watching.contains(t.id) && c.user.cars.containsKey(t.id)) c.send(line);
        }
    }

    /** A client connection. Lines are queued under the server lock and written in that order by a writer thread. */
    private final class Conn {
        final Socket socket;
        final BlockingQueue<String> outbox = new LinkedBlockingQueue<>();
        volatile User user;                  // the logged-in user, null before login

        Conn(Socket s) {
            socket = s;
        }

        void send(String line) {
            outbox.add(line);
        }

        void write() {
            try (Writer w = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
                for (String line = outbox.take(); !line.isEmpty(); line = outbox.take()) {
                    w.write(line + "\n");
                    if (outbox.isEmpty()) w.flush();
                }
            } catch (IOException | InterruptedException e) {
                // closed
            } finally {
                close();
            }
        }

        void close() {
            if (conns.remove(this)) outbox.add("");   // stops the writer
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void acceptLoop(SSLServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Conn c = new Conn(ss.accept());
                conns.add(c);
                daemon(() -> serve(c), "gps-standin-read");
                daemon(c::write, "gps-standin-write");
            } catch (IOException e) {
                if (ss.isClosed()) return;
            }
        }
    }

    private void serve(Conn c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank()) continue;
                synchronized (this) {
                    for (String l : handle(c, line)) c.send(l);   // the reply first, then any push
                }
            }
        } catch (IOException ignored) {
            // handshake failure, reset or dropConnections(): the connection ends
        } finally {
            c.close();
        }
    }

    // ---- requests -----------------------------------------------------------------------------

    /** An ERROR reply with this error_code. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code) {
            super(code, null, false, false);
            this.code = code;
        }
    }

    private static final Set<String> NO_LOGIN = Set.of("login", "register_user", "lost_password", "unregister_token", "noop");
    private static final Set<String> NEED_LOGIN = Set.of("get_user", "update_user", "resend_email_confirmation",
            "schedule_account_remove", "tracker_list", "register_tracker", "update_user_car", "remove_tracker",
            "delete_user_car", "watch", "list_tracker_shares", "share_tracker", "unshare_tracker", "find_notify",
            "save_notify", "remove_notify", "register_token", "get_notifylog", "find_area", "save_area",
            "remove_area", "get_logbook", "get_logbook_details");
    private static final Set<String> RULE_TYPES = Set.of("GPS", "GSM", "GEOFENCE", "MOVE", "SPEED");

    /** Handles one request line; returns the reply line followed by any push lines. */
    private List<String> handle(Conn c, String line) {
        List<String> lines = new ArrayList<>();
        List<JsonObject> pushes = new ArrayList<>();
        JsonObject reply = new JsonObject();
        String cmdId = null;
        try {
            JsonElement req = JsonParser.parseString(line);
            if (!req.isJsonObject() || req.getAsJsonObject().size() != 1) throw new Fail("INVALID_REQUEST");
            Map.Entry<String, JsonElement> e = req.getAsJsonObject().entrySet().iterator().next();
            if (!e.getValue().isJsonObject()) throw new Fail("INVALID_REQUEST");
            JsonObject body = e.getValue().getAsJsonObject();
            cmdId = str(body, "cmd_id");
            String cmd = e.getKey();
            if (!NO_LOGIN.contains(cmd) && !NEED_LOGIN.contains(cmd)) throw new Fail("UNKNOWN_COMMAND");
            if (NEED_LOGIN.contains(cmd) && c.user == null) throw new Fail("NOT_LOGGED_IN");
            JsonObject payload = dispatch(c, cmd, body, pushes);
            reply.addProperty("cmd_id", cmdId);
            reply.addProperty("status", "OK");
            payload.entrySet().forEach(p -> reply.add(p.getKey(), p.getValue()));
        } catch (RuntimeException ex) {
            String code;
            if (ex instanceof Fail f) code = f.code;
            else if (ex instanceof com.google.gson.JsonParseException || ex instanceof NumberFormatException
                    || ex instanceof IllegalStateException || ex instanceof UnsupportedOperationException
                    || ex instanceof ClassCastException) code = "INVALID_DATA";
            else {
                ex.printStackTrace();
                code = "SERVER_ERROR";
            }
            reply.addProperty("cmd_id", cmdId);
            reply.addProperty("status", "ERROR");
            reply.addProperty("error_code", code);
            pushes.clear();
        }
        lines.add(out.toJson(reply));
        for (JsonObject p : pushes) lines.add(out.toJson(p));
        return lines;
    }

    private JsonObject dispatch(Conn c, String cmd, JsonObject b, List<JsonObject> pushes) {
        User u = c.user;
        switch (cmd) {
            case "noop": return new JsonObject();
            case "login": {
                User found = users.get(str(b, "email"));
                if (found == null || !found.password.equals(str(b, "password"))) {
                    c.user = null;
                    throw new Fail("LOGIN_ERROR");
                }
                c.user = found;
                return obj("email_confirmed", found.emailConfirmed, "customization", found.customization);
            }
            case "register_user": {
                String email = str(b, "email"), password = str(b, "password");
                checkEmail(email);
                if (password == null || password.isEmpty()) throw new Fail("INVALID_PASSWORD");
                if (users.containsKey(email)) throw new Fail("DUPLICATE_USER");
                User n = new User();
                n.id = users.values().stream().mapToInt(o -> o.id).max().orElse(0) + 1;
                n.email = email;
                n.password = password;
                users.put(email, n);
                return new JsonObject();
            }
            case "lost_password": {
                User found = users.get(str(b, "email"));
                if (found == null) throw new Fail("UNKNOWN_USER");
                found.passwordResetMails++;
                return new JsonObject();
            }
            case "unregister_token": {
                String token = str(b, "token");
                for (User o : users.values()) o.tokens.remove(token);
                return new JsonObject();
            }
            case "get_user":
                return obj("user", obj("email", u.email, "email_confirmed", u.emailConfirmed,
                        "remove_after", u.removeAfter, "remove_status", u.removeStatus));
            case "update_user": return updateUser(u, b);
            case "resend_email_confirmation":
                if (u.emailConfirmed != null) throw new Fail("ALREADY_CONFIRMED");
                u.confirmationMails++;
                return new JsonObject();
            case "schedule_account_remove":
                if (flag(b, "remove")) {
                    u.removeStatus = "SCHEDULED";
                    u.removeAfter = new Date(now().getTime() + REMOVE_DELAY_MS);
                } else {
                    u.removeStatus = null;
                    u.removeAfter = null;
                }
                return obj("remove_status", u.removeStatus, "remove_after", u.removeAfter);
            case "tracker_list": {
                JsonArray list = new JsonArray();
                for (Car car : u.cars.values()) {
                    Tracker t = trackers.get(car.trackerId);
                    if (t != null) list.add(trackerJson(u, car, t));
                }
                return obj("available", list);
            }
            case "register_tracker": return registerTracker(u, b);
            case "update_user_car": return updateCar(u, b);
            case "remove_tracker": {
                Tracker t = adminTracker(u, reqInt(b, "id"));
                trackers.remove(t.id);
                for (User o : users.values()) dropCar(o, t.id);
                return new JsonObject();
            }
            case "delete_user_car": {
                Car car = u.cars.get(reqInt(b, "tracker_id"));
                if (car == null) throw new Fail("UNKNOWN_TRACKER");
                if (car.admin) throw new Fail("ACCESS_DENIED");   // the admin uses remove_tracker
                dropCar(u, car.trackerId);
                return new JsonObject();
            }
            case "watch": {
                for (int id : ints(b, "leave")) u.watching.remove(id);
                Map<Integer, Position> positions = new LinkedHashMap<>();
                for (int id : ints(b, "join")) {
                    Tracker t = trackers.get(id);
                    if (t == null || !u.cars.containsKey(id)) continue;
                    u.watching.add(id);
                    Feed f = feeds.get(t.imei);
                    if (f != null && f.position != null) positions.put(id, f.position);
                }
                if (!positions.isEmpty()) pushes.add(locationPush(positions));
                return obj("watching", arr(u.watching));
            }
            case "list_tracker_shares": {
                Tracker t = adminTracker(u, reqInt(b, "id"));
                JsonArray shares = new JsonArray();
                for (User o : users.values()) {
                    Car car = o.cars.get(t.id);
                    if (car != null && !car.admin) shares.add(obj("email", o.email, "regdate", car.regdate));
                }
                return obj("shares", shares);
            }
            case "share_tracker": return shareTracker(u, b);
            case "unshare_tracker": {
                Tracker t = adminTracker(u, reqInt(b, "id"));
                User o = users.get(str(b, "email"));
                if (o == null) throw new Fail("UNKNOWN_USER");
                Car car = o.cars.get(t.id);
                if (car == null || car.admin) throw new Fail("NOT_SHARED");
                dropCar(o, t.id);
                return new JsonObject();
            }
            case "find_notify": {
                JsonArray list = new JsonArray();
                for (Rule r : u.rules.values()) list.add(ruleJson(u, r));
                return obj("notifications", list);
            }
            case "save_notify": return saveRule(u, b);
            case "remove_notify": {
                List<Integer> ids = ints(b, "ids");
                for (int id : ids) if (!u.rules.containsKey(id)) throw new Fail("UNKNOWN_NOTIFY");
                for (int id : ids) u.rules.remove(id);
                return new JsonObject();
            }
            case "register_token": {
                String token = str(b, "token");
                if (token == null || token.isBlank()) throw new Fail("INVALID_DATA");
                for (User o : users.values()) if (o != u) o.tokens.remove(token);
                u.tokens.add(token);
                return new JsonObject();
            }
            case "get_notifylog": return notifyLog(u, b);
            case "find_area": {
                JsonArray list = new JsonArray();
                for (Area a : u.areas.values()) list.add(areaJson(a));
                return obj("areas", list);
            }
            case "save_area": return saveArea(u, b);
            case "remove_area": {
                List<Integer> ids = ints(b, "ids");
                for (int id : ids) {
                    if (!u.areas.containsKey(id)) throw new Fail("UNKNOWN_AREA");
                    for (Rule r : u.rules.values()) if (r.areaId == id) throw new Fail("SQL_INTEGRITY_ERROR");
                }
                for (int id : ids) u.areas.remove(id);
                return new JsonObject();
            }
            case "get_logbook": return logBook(u, b);
            case "get_logbook_details": return journeyPath(u, b);
            default: throw new Fail("UNKNOWN_COMMAND");
        }
    }

    // ---- users --------------------------------------------------------------------------------

    private JsonObject updateUser(User u, JsonObject b) {
        if (!u.password.equals(str(b, "current_password"))) throw new Fail("WRONG_PASSWORD");
        String email = str(b, "email"), password = str(b, "password");
        if (email != null && !email.equals(u.email)) {
            checkEmail(email);
            if (users.containsKey(email)) throw new Fail("SQL_INTEGRITY_ERROR");
        }
        if (password != null && password.isEmpty()) throw new Fail("INVALID_PASSWORD");
        if (email != null && !email.equals(u.email)) {
            for (Tracker t : trackers.values()) if (u.email.equals(t.admin)) t.admin = email;
            users.remove(u.email);
            u.email = email;
            u.emailConfirmed = null;         // a new address is unconfirmed
            users.put(email, u);
        }
        if (password != null) u.password = password;
        return new JsonObject();
    }

    private static void checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) throw new Fail("INVALID_EMAIL");
    }

    // ---- trackers -----------------------------------------------------------------------------

    private JsonObject registerTracker(User u, JsonObject b) {
        String imei = str(b, "imei"), name = str(b, "car_name");
        if (imei == null || !imei.matches("\\d{15}")) throw new Fail("INVALID_IMEI");
        if (name == null || name.isBlank()) throw new Fail("INVALID_DATA");
        Date now = now();
        Tracker t = trackerByImei(imei);
        if (t == null) {
            t = new Tracker();
            while (trackers.containsKey(nextTracker)) nextTracker++;
            t.id = nextTracker++;
            t.imei = imei;
            t.type = feeds.containsKey(imei) ? feeds.get(imei).type : null;
            t.active = false;                // billing is not granted here
            t.regdate = t.expiration = now;
            t.admin = u.email;
            trackers.put(t.id, t);
        } else if (!(u.email.equals(t.admin) && !t.active && !t.expiration.after(now))) {
            throw new Fail("DUPLICATE_TRACKER_IMEI");
        }
        Car car = u.cars.get(t.id);
        if (car == null) u.cars.put(t.id, new Car(t.id, true, name, DEFAULT_COLOR, 0, now));
        else car.carName = name;
        return obj("tracker_id", t.id);
    }

    /** update_user_car: name, icon, colour of this user's car; the admin also sets the tracker data. */
    private JsonObject updateCar(User u, JsonObject b) {
        Car car = u.cars.get(reqInt(b, "tracker_id"));
        Tracker t = car == null ? null : trackers.get(car.trackerId);
        if (t == null) throw new Fail("UNKNOWN_TRACKER");
        String name = text(b, "name"), color = color(b);
        Integer icon = intOf(b, "icon"), year = intOf(b, "year");
        if (name != null) car.carName = name;
        if (color != null) car.carColor = color;
        if (icon != null) car.carIcon = icon;
        if (car.admin) {
            if (year != null) t.year = year;
            if (b.has("brand")) t.brand = text(b, "brand");
            if (b.has("brandtype")) t.brandtype = text(b, "brandtype");
            if (b.has("fueltype")) t.fueltype = text(b, "fueltype");
            if (b.has("spz")) t.spz = text(b, "spz");
        }
        return new JsonObject();
    }

    private JsonObject shareTracker(User u, JsonObject b) {
        Tracker t = adminTracker(u, reqInt(b, "id"));
        User o = users.get(str(b, "email"));
        if (o == null) throw new Fail("UNKNOWN_USER");
        if (o.cars.containsKey(t.id)) throw new Fail("TRACKER_ALREADY_SHARED");
        String color = color(b), name = text(b, "car_name");
        Integer icon = intOf(b, "icon");
        o.cars.put(t.id, new Car(t.id, false, name != null && !name.isBlank() ? name : u.cars.get(t.id).carName,
                color != null ? color : DEFAULT_COLOR, icon != null ? icon : 0, now()));
        return new JsonObject();
    }

    /** The tracker with this id, which the user must administer. */
    private Tracker adminTracker(User u, int id) {
        Tracker t = trackers.get(id);
        if (t == null || !u.cars.containsKey(id)) throw new Fail("UNKNOWN_TRACKER");
        if (!u.cars.get(id).admin) throw new Fail("ACCESS_DENIED");
        return t;
    }

    /** Removes a user's car and everything of that user that refers to it. */
    private static void dropCar(User o, int trackerId) {
        o.cars.remove(trackerId);
        o.watching.remove(trackerId);
        for (Rule r : o.rules.values()) r.cars.remove(Integer.valueOf(trackerId));
    }

    private Tracker trackerByImei(String imei) {
        for (Tracker t : trackers.values()) if (t.imei.equals(imei)) return t;
        return null;
    }

    private JsonObject trackerJson(User u, Car car, Tracker t) {
        Feed f = feeds.get(t.imei);
        double mileage = 0;
        if (f != null) for (Journey j : f.journeys) mileage = Math.max(mileage, j.mileage);
        return obj("tracker_id", t.id, "tracker_imei", t.imei, "tracker_admin", car.admin,
                "tracker_active", t.active, "tracker_expiration", t.expiration != null ? t.expiration : t.regdate,
                "tracker_regdate", t.regdate, "tracker_acc_enabled", t.accEnabled, "tracker_mileage", (float) mileage,
                "tracker_type", t.type, "car_year", t.year, "car_brand", t.brand, "car_brandtype", t.brandtype,
                "car_fueltype", t.fueltype, "car_spz", t.spz, "car_name", car.carName, "car_color", car.carColor,
                "car_icon", car.carIcon, "car_watch_status", u.watching.contains(t.id) ? 1 : 0);
    }

    private static JsonObject locationPush(Map<Integer, Position> positions) {
        JsonObject loc = new JsonObject();
        positions.forEach((id, p) -> loc.add(String.valueOf(id),
                obj("lat", p.lat, "lng", p.lng, "speed", p.speed, "datetime", p.datetime)));
        return obj("location", loc);
    }

    // ---- geofences and rules ------------------------------------------------------------------

    private JsonObject saveArea(User u, JsonObject b) {
        String name = str(b, "name"), type = str(b, "area_type");
        Double radius = dbl(b, "circle_radius");
        List<Coord> coords = new ArrayList<>();
        if (b.has("coords") && !b.get("coords").isJsonNull()) coords.addAll(List.of(out.fromJson(b.get("coords"), Coord[].class)));
        coords.sort(Comparator.comparingInt(c -> c.idx));
        if (name == null || name.isBlank()) throw new Fail("INVALID_DATA");
        if ("CIRCLE".equals(type)) {
            if (radius == null || radius <= 0 || coords.size() != 1) throw new Fail("INVALID_DATA");
        } else if ("POLYGON".equals(type)) {
            if (coords.size() < 3) throw new Fail("INVALID_DATA");
            radius = null;
        } else {
            throw new Fail("INVALID_DATA");
        }
        Integer id = intOf(b, "id");
        Area a;
        if (id != null && id != -1) {
            a = u.areas.get(id);
            if (a == null) throw new Fail("UNKNOWN_AREA");
        } else {
            a = new Area();
            a.id = nextArea++;
            u.areas.put(a.id, a);
        }
        a.name = name;
        a.type = type;
        a.radius = radius;
        a.coords = coords;
        return obj("id", a.id);
    }

    private static JsonObject areaJson(Area a) {
        JsonArray coords = new JsonArray();
        for (Coord c : a.coords) coords.add(obj("idx", c.idx, "lat", c.lat, "lng", c.lng));
        return obj("id", a.id, "name", a.name, "area_type", a.type, "circle_radius", a.radius, "coords", coords);
    }

    private JsonObject saveRule(User u, JsonObject b) {
        Set<String> keys = new HashSet<>(b.keySet());
        keys.remove("cmd_id");
        if (keys.equals(Set.of("id", "active"))) {   // enable / disable only
            Rule r = u.rules.get(reqInt(b, "id"));
            if (r == null) throw new Fail("UNKNOWN_NOTIFY");
            r.active = reqInt(b, "active") != 0 ? 1 : 0;
            r.lastUpdate = now();
            return obj("id", r.id);
        }
        if (!u.paid) throw new Fail("PAYMENT_REQUIRED");
        String name = str(b, "name"), type = str(b, "notify_type"), geofenceType = str(b, "geofence_type");
        List<Integer> cars = ints(b, "cars");
        int areaId = intOr(b, "area_id", 0);
        if (name == null || name.isBlank() || type == null || !RULE_TYPES.contains(type) || cars.isEmpty()) throw new Fail("INVALID_DATA");
        for (int id : cars) if (!u.cars.containsKey(id)) throw new Fail("UNKNOWN_TRACKER");
        if (type.equals("GEOFENCE")) {
            if (!"IN".equals(geofenceType) && !"OUT".equals(geofenceType)) throw new Fail("INVALID_DATA");
            if (areaId != 0 && !u.areas.containsKey(areaId)) throw new Fail("UNKNOWN_AREA");
        } else {
            geofenceType = null;
            areaId = 0;
        }
        Integer id = intOf(b, "id");
        Rule r;
        if (id != null) {
            r = u.rules.get(id);
            if (r == null) throw new Fail("UNKNOWN_NOTIFY");
        } else {
            r = new Rule();
            r.id = nextRule++;
            r.created = now();
            u.rules.put(r.id, r);
        }
        r.name = name;
        r.type = type;
        r.active = intOr(b, "active", 1) != 0 ? 1 : 0;
        r.cars = new ArrayList<>(new LinkedHashSet<>(cars));
        r.days = b.has("days") ? ints(b, "days") : new ArrayList<>(List.of(0, 1, 2, 3, 4, 5, 6));
        r.areaId = areaId;
        r.geofenceType = geofenceType;
        r.timeout = intOr(b, "timeout", 0);
        r.moveDistance = intOr(b, "move_distance", 0);
        r.speedLimit = intOr(b, "speed_limit", 0);
        r.lastUpdate = now();
        return obj("id", r.id);
    }

    private static JsonObject ruleJson(User u, Rule r) {
        JsonArray cars = new JsonArray();
        for (int id : r.cars) if (u.cars.containsKey(id)) cars.add(obj("notifyset_id", r.id, "tracker_id", id, "user_id", u.id));
        Area a = u.areas.get(r.areaId);
        return obj("id", r.id, "name", r.name, "type", r.type, "user_id", u.id, "active", r.active,
                "area", a == null ? null : areaJson(a), "area_id", r.areaId, "cars", cars, "created_datetime", r.created,
                "last_update", r.lastUpdate, "geofence_type", r.geofenceType, "move_distance", r.moveDistance,
                "speed_limit", r.speedLimit, "timeout", r.timeout);
    }

    // ---- what trackers report: notification log, log book ------------------------------------

    private JsonObject notifyLog(User u, JsonObject b) {
        record Item(LogEntry e, Tracker t, Car car) {}
        List<Item> items = new ArrayList<>();
        for (Car car : u.cars.values()) {
            Tracker t = trackers.get(car.trackerId);
            Feed f = t == null ? null : feeds.get(t.imei);
            if (f == null) continue;
            fillIds(f);
            for (LogEntry e : f.notifylog) if (e.datetime != null) items.add(new Item(e, t, car));
        }
        items.sort(Comparator.comparing((Item i) -> i.e.datetime).thenComparingInt(i -> i.e.id).reversed());
        JsonArray list = new JsonArray();
        for (Item i : page(items, b)) {
            list.add(obj("id", i.e.id, "is_new", u.seenLog.add(i.e.id) ? 1 : 0, "name", i.e.name,
                    "tracker_id", String.valueOf(i.t.id), "datetime", i.e.datetime, "geofence_type", i.e.geofenceType,
                    "type", i.e.type, "user_id", String.valueOf(u.id), "data", obj("car_name", i.car.carName)));
        }
        return obj("notifylog", list);
    }

    private JsonObject logBook(User u, JsonObject b) {
        int trackerId = reqInt(b, "tracker");
        Tracker t = trackers.get(trackerId);
        if (t == null || !u.cars.containsKey(trackerId)) throw new Fail("UNKNOWN_TRACKER");
        Feed f = feeds.get(t.imei);
        List<Journey> journeys = new ArrayList<>();
        if (f != null) {
            fillIds(f);
            for (Journey j : f.journeys) if (j.fromDatetime != null && j.toDatetime != null) journeys.add(j);
        }
        journeys.sort(Comparator.comparing((Journey j) -> j.fromDatetime).reversed());
        JsonArray list = new JsonArray();
        for (Journey j : page(journeys, b)) {
            list.add(obj("journey_id", j.journeyId, "tracker_id", String.valueOf(t.id), "dirty", 0, "invalid", 0,
                    "distance", j.distance, "mileage", j.mileage, "private", 0,
                    "from_address", j.fromAddress, "from_datetime", j.fromDatetime, "from_lat", j.fromLat, "from_lng", j.fromLng,
                    "to_address", j.toAddress, "to_datetime", j.toDatetime, "to_lat", j.toLat, "to_lng", j.toLng));
        }
        return obj("journeys", list);
    }

    private JsonObject journeyPath(User u, JsonObject b) {
        String journeyId = str(b, "journey_id");
        for (Car car : u.cars.values()) {
            Tracker t = trackers.get(car.trackerId);
            Feed f = t == null ? null : feeds.get(t.imei);
            if (f == null) continue;
            fillIds(f);
            for (Journey j : f.journeys) {
                if (!j.journeyId.equals(journeyId)) continue;
                JsonArray path = new JsonArray();
                double distance = 0;
                PathPoint prev = null;
                for (PathPoint p : j.path) {
                    if (prev != null) distance += metres(prev.gpsLat, prev.gpsLng, p.gpsLat, p.gpsLng);
                    prev = p;
                    path.add(obj("id", p.id, "tracker_id", t.id, "gps_datetime", p.gpsDatetime,
                            "server_datetime", p.gpsDatetime, "distance", Math.round(distance * 10) / 10.0,
                            "gps_speed", p.gpsSpeed, "gps_lat", p.gpsLat, "gps_lng", p.gpsLng, "gps_elevation", 0.0));
                }
                return obj("path", path);
            }
        }
        throw new Fail("UNKNOWN_JOURNEY");
    }

    /** Gives stable ids to journeys, path points and log entries that have none. */
    private void fillIds(Feed f) {
        if (f.journeys == null) f.journeys = new ArrayList<>();
        if (f.notifylog == null) f.notifylog = new ArrayList<>();
        for (Journey j : f.journeys) {
            if (j.journeyId == null) j.journeyId = "j" + nextJourney++;
            if (j.path == null) j.path = new ArrayList<>();
            for (PathPoint p : j.path) if (p.id == 0) p.id = nextPoint++;
        }
        for (LogEntry e : f.notifylog) if (e.id == 0) e.id = nextLog++;
    }

    private static <T> List<T> page(List<T> list, JsonObject b) {
        int offset = Math.max(0, intOr(b, "offset", 0)), limit = intOr(b, "limit", 20);
        if (limit <= 0) limit = 20;
        if (offset >= list.size()) return List.of();
        return list.subList(offset, (int) Math.min(list.size(), (long) offset + limit));
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    public static Date now() {
        return new Date(System.currentTimeMillis() / 1000 * 1000);
    }

    public static String fmt(Date d) {
        return DATE_FORMAT.format(d.toInstant());
    }

    public static Date parseDate(String s) {
        return Date.from(LocalDateTime.parse(s, DATE_FORMAT).toInstant(ZoneOffset.UTC));
    }

    /** A JSON object from key, value pairs; dates become protocol dates, null stays null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean bool) return new JsonPrimitive(bool);
        if (v instanceof Date d) return new JsonPrimitive(fmt(d));
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(el(o));
        return a;
    }

    static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A text value; the app sends the text "null" for a Java null. */
    static String text(JsonObject b, String k) {
        String s = str(b, k);
        return s == null || s.equals("null") ? null : s;
    }

    /** A number or numeric text; null when absent, null or blank. */
    static Integer intOf(JsonObject b, String k) {
        String s = text(b, k);
        return s == null || s.isBlank() ? null : Integer.valueOf(s.trim());
    }

    static int intOr(JsonObject b, String k, int def) {
        Integer i = intOf(b, k);
        return i == null ? def : i;
    }

    static int reqInt(JsonObject b, String k) {
        Integer i = intOf(b, k);
        if (i == null) throw new Fail("INVALID_DATA");
        return i;
    }

    static Double dbl(JsonObject b, String k) {
        String s = text(b, k);
        return s == null || s.isBlank() ? null : Double.valueOf(s.trim());
    }

    static boolean flag(JsonObject b, String k) {
        String s = str(b, k);
        if (s == null) throw new Fail("INVALID_DATA");
        return s.equals("true") || s.equals("1");
    }

    static List<Integer> ints(JsonObject b, String k) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = b.get(k);
        if (e != null && !e.isJsonNull()) for (JsonElement i : e.getAsJsonArray()) list.add(i.getAsInt());
        return list;
    }

    /** A 6-hex-digit colour (upper case), or null when absent; anything else is an error. */
    static String color(JsonObject b) {
        String s = text(b, "color");
        if (s == null) return null;
        if (s.startsWith("#")) s = s.substring(1);
        if (!s.matches("[0-9A-Fa-f]{6}")) throw new Fail("INVALID_DATA");
        return s.toUpperCase();
    }
}
