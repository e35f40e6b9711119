package eu.fenlelor.ssl_socket;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Keeps one TLS connection per process. It queues line-based messages, sends keep-alives after
 * idle periods, and reconnects with a capped backoff.
 */
public class SSLSocketSingleton {

    private static final String TAG = "TAG";
    // Inštancia triedy
    private static volatile SSLSocketSingleton instance = null;

    // Konštanty
    public static final int SOCKET_DISCONNECTED = 80;
    /**
     * Status values passed to SocketStatusObserver.onReceived.
     */
    public static final int SOCKET_CONNECTING = 81;
    public static final int SOCKET_CONNECTED = 82;
    public static final int SOCKET_DISCONNECTING = 83;
    public static final int SOCKET_RECONNECTING = 84;

    // Maximálna veľkosť fronty
    private static final int MAX_QUEUE_SIZE = 100;

    // Premenné
    private final String dns;
    private final int port;
    private final int connectionTimeout;
    private final int maxReconnectionTimeout;
    private final int reconnectionTimeout;
    /**
     * Multiplier for the backoff. It grows after each reconnect cycle and is reset to 1 on a
     * successful connect.
     */
    private volatile int retryConnectionCounter;
    private final int heartbeat;
    private volatile String loginMessage;
    private volatile boolean sendLoginMessageWithReConnect;
    private final String keepAliveMessage;

    //flag pre kontrolu ci je povolene reconnect TCP sockety
    private volatile boolean reconnection;
    private volatile boolean isSending; // Sledovanie, či sa práve posielajú správy
    private final Handler socketStatusHandler;
    private volatile int socketStatus;
    private final Object socketStatusLock = new Object(); // Zamok pre kontrolu stavu

    private ReconnectionCounterObserver reconnectionCounterObserver;
    private SocketStatusObserver socketStatusObserver;


    // Handlery na pravidelnú údržbu spojenia s nastaveným heartbeat
    private final Handler handlerKeepAlive;

    //Handler za 2 sekundy od spustenia metody stopSSLSocket vyvola stop SSL komunikacie
    private final Handler handlerStopSSLSocket;

    // Handler na spracovanie správ zo socketu
    private final Handler inputMessageHandler;

    // Handler na  spustenie reconnect time counter-a
    private final Handler reconnectionCouterHandler;

    // Fronta správ
    private final LinkedBlockingQueue<String> messageQueue;

    private SSLSocket sslSocket;
    private BufferedReader input;
    private PrintWriter output;

    // Executor-y pre rôzne operácie
    private final ExecutorService sendExecutorService;

    private final ExecutorService receiveExecutorService;

    private final ExecutorService connectExecutorService;
    private final ExecutorService disconnectExecutorService;

    /**
     * Seconds left before the next reconnect. sendMessage sets it to 0 to cut the wait short.
     */
    private int reconnectionCouter;
    private final List<MessageOserver> messageObservers;

    // Konštruktor pre inicializizáciu triedy SSLSocketSingleton pomocou metódy SSLSocketSingleton.Builder.build()
    private SSLSocketSingleton(
            String dns,
            int port,
            int connectionTimeout,
            int maxReconnectionTimeout,
            int reconnectionTimeout,
            Boolean reconnection,
            int heartbeat,
            boolean sendLoginMessageWithReConnect,
            String loginMessage,
            String keepAliveMessage) {

        // Zamedzenie použitia konštruktura
        if (instance != null) {
            // build() only calls this while instance is null, so reaching here means a second
            // construction.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }

        // Kontrola na zadanie platnej adresy servera
        if (dns == null || dns.isEmpty()) {
            throw new RuntimeException("DNS must by initialized");
        }

        // Kontrola na zadanie korektného a existujúceho portu
        if (port <= 0 || port > 65535) {
            throw new RuntimeException("Port must be a positive integer between 1 and 65535");
        }

        // Kontrola na zadanie korektného heartbeat. Ak sa zadá heartbeat 0, počíta sa s tým, že aplikácia nepoužíva Kepp Alive správu
        if (heartbeat < 0) {
            throw new RuntimeException("Heartbeat must be positiove value");
        }

        // Kontrola či sa naozaj zadal Keep Alive message
        if (heartbeat > 0 && keepAliveMessage == null) {
            throw new RuntimeException("Define Keep Alive Message");
        }

        // Kontrola či maximálny timer pre reconnect je v rozmedzí 3 sec ai 30 sec
        if (maxReconnectionTimeout > 30 || maxReconnectionTimeout < 3) {
            throw new RuntimeException("MaxCouterTime must be between 3sec. and 30sec.");
        }

        // Kontrola či základný timer pre reconnect je v rozmedzí 1 sec ai 15 sec
        if (reconnectionTimeout > 15 || reconnectionTimeout < 1) {
            throw new RuntimeException("CounterDelay must be between 1sec. and 15sec.");
        }

        // Kontrola či sa zadal príznak reconnection TCP soceketu
        if (reconnection == null) {
            throw new RuntimeException("Reconnection must by initialized");
        }

        // Inicializácia premenných pomocou builder-a
        this.dns = dns;
        this.port = port;
        this.connectionTimeout = connectionTimeout;
        this.maxReconnectionTimeout = maxReconnectionTimeout;
        this.reconnectionTimeout = reconnectionTimeout;
        // Starts at 1, so the first reconnect wait equals reconnectionTimeout.
        this.retryConnectionCounter = 1;
        this.heartbeat = heartbeat;
        this.sendLoginMessageWithReConnect = sendLoginMessageWithReConnect;
        this.loginMessage = loginMessage;
        this.keepAliveMessage = keepAliveMessage;
        this.reconnection = reconnection;
        // Inicializácia Handlerov
        this.socketStatusHandler = new Handler();
        this.socketStatus = SOCKET_DISCONNECTED;
        this.handlerKeepAlive = new Handler();
        this.handlerStopSSLSocket = new Handler();
        this.inputMessageHandler = new Handler();
        this.reconnectionCouterHandler = new Handler();
        // Inicializácia fronty správ s maximálnou veľkosťou
        this.messageQueue = new LinkedBlockingQueue<>(MAX_QUEUE_SIZE);
        this.isSending = false; // Ešte sa nič neposiela

        // Inicializácia executor service na paralelné spracovanie
        this.sendExecutorService = Executors.newSingleThreadExecutor();
        this.receiveExecutorService = Executors.newSingleThreadExecutor();
        this.connectExecutorService = Executors.newSingleThreadExecutor();
        this.disconnectExecutorService = Executors.newSingleThreadExecutor();

        // Inicializácia zoznamu pre OBSERVER správ
        this.messageObservers = new ArrayList<>();
    }

    // Metóda to overenie jedinečnosti inštancie (Singleton pattern)
    public static SSLSocketSingleton getInstance() {
        // Cancels a stop queued by stopSSLSocket in the last 2 seconds, so fetching the instance
        // again keeps the connection open. Reconnection stays false, because stopSSLSocket has
        // already cleared it.
        if (instance != null) {
            instance.handlerStopSSLSocket.removeCallbacks(instance.runnableStopSSLSocket);
        }
        return instance;
    }

    // Metóda na pridanie observera na príjem správ
    public void addMessageObserver(MessageOserver observer) {
        messageObservers.add(observer);
    }

    // Metóda na odstránenie observera
    public void removeMessageObserver(MessageOserver observer) {
        messageObservers.remove(observer);
    }

    // Metóda na odstránenie všetkých observerov
    public void removeAllMessageObserver() {
        messageObservers.clear();
    }

    // Metóda na oznámenie správy observerom
    private void notifyMessageObservers(String message) {
        // A snapshot, so an observer may add or remove observers from inside onReceived without a
        // ConcurrentModificationException.
        ArrayList<MessageOserver> observersCopy;
        synchronized (messageObservers) {
            observersCopy = new ArrayList<>(messageObservers);
        }
        for (MessageOserver observer : observersCopy) {
            observer.onReceived(message);
        }
    }

    // Metóda na pridanie observera pre stavu TCP socketu
    public void getSocketStatus(SocketStatusObserver statusObserver) {
        this.socketStatusObserver = statusObserver;
    }

    // Metóda na pridanie observera pre počitadlo pokusov o reconnection
    public void getReconnectionCouter(ReconnectionCounterObserver counterObserver) {
        this.reconnectionCounterObserver = counterObserver;
    }

    // Metóda na connect TCP socket-u, socket sa núži na upload a aj na download dát zo servera
    private void connect() {
        // The status becomes SOCKET_CONNECTING before the work is queued, so a second call made
        // while the handshake is running does nothing.
        if (getSocketStatus() == SOCKET_DISCONNECTED) {
            setSocketStatus(SOCKET_CONNECTING);
            handlerStopSSLSocket.removeCallbacks(runnableStopSSLSocket);

            connectExecutorService.execute(() -> {
                try {
                    // With load(null, null) the Android CA store holds the system CAs and the ones
                    // the user installed. These are the only trust anchors for the server
                    // certificate.
                    KeyStore trustedKeyStore = KeyStore.getInstance("AndroidCAStore");
                    trustedKeyStore.load(null, null);

                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(trustedKeyStore);

                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    SecureRandom secureRandom = new SecureRandom();
                    sslContext.init(null, tmf.getTrustManagers(), secureRandom);
                    // Vytvorenie ssl socketu
                    sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket();
                    // Pripojenie k serveru s connect timeout
                    sslSocket.connect(new InetSocketAddress(dns, port), connectionTimeout);
                    // Overenie, že certifikát servera patrí zadanej adrese
                    sslSocket.startHandshake();
                    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    if (!hostnameVerifier.verify(dns, sslSocket.getSession())) {
                        sslSocket.close();
                        // SSLPeerUnverifiedException is an IOException, so it reaches the catch
                        // below and goes through disconnect() like any failed connect.
                        throw new SSLPeerUnverifiedException("Server certificate does not match host " + dns);
                    }
                    // Nastavenie dátového toku pre prijímanie správ zo serveru
                    input = new BufferedReader(new InputStreamReader(sslSocket.getInputStream()));
                    output = new PrintWriter(sslSocket.getOutputStream());

                    //ak bola nastavená možnosť automatického posielania Login správy
                    // It goes out once and first, so the messages queued while disconnected
                    // follow it on the new connection.
                    if (isSendLoginMessageWithReConnect()) {
                        output.println(loginMessage);
                        output.flush();
                    }

                    // Must come before the two starts below, because the receive loop runs and the
                    // send guard passes only while the status is SOCKET_CONNECTED.
                    setSocketStatus(SOCKET_CONNECTED);
                    //ak sa podarilo nadviazanie spojienia so serverom spustí sa počuvanie (listener)
                    startReceivingMessages();

                    // a aj odosielanie správ na server
                    // nesmú byť v jednom vlákne. Ak sa vstúpi do while slučky prijímania dát pokým existuje socket, nedostane sa vykonanie do odosielajúcej metody
                    startSendingMessages();

                    // A successful connect resets the backoff, so the next loss of connection
                    // waits reconnectionTimeout again.
                    setRetryConnectionCounter(1);

                    //odoslanie Keep Alive správy na udržanie TCP spojenia ak bol nastavený heartbeat > 0
                    sendKeepAliveMessage();
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException |
                         KeyManagementException e) {
                    e.printStackTrace();
                    disconnect();
                }
            });
        }
    }


    private void startReceivingMessages() {
        receiveExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String message;
                    // readLine blocks. When disconnect() closes the socket, it throws IOException,
                    // and the second disconnect() call does nothing because the status is no
                    // longer connected.
                    while (getSocketStatus() == SOCKET_CONNECTED) {
                        message = input.readLine(); // Prijímanie správ zo servera
                        if (message != null) {
                            // Spracovanie prijatej správy vo vlákne handlera
                            String finalMessage = message;
                            // Observers are called on the thread whose Looper the handler was
                            // built on, not on the receive thread.
                            inputMessageHandler.post(() -> notifyMessageObservers(finalMessage));
                        } else {
                            // null means the server closed the stream. disconnect() changes the
                            // status, which ends the loop.
                            disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    disconnect();
                }
            }
        });
    }

    /**
     * offer() drops the message without notice once 100 are waiting. A null message makes
     * LinkedBlockingQueue throw NullPointerException.
     */
    public void sendMessage(String message) {
        // Pridanie správy do fronty. Ak všetky front nesmú vykonávať odosielanie správy, správa je uložená do fronty
        messageQueue.offer(message);
        // Nastavenie counter-a reconnection na 0 s okamžitým krokom reconnection. Ak aplikácia zavolala sendMessage, tak je potrebné zaistiť okamžité pripojenie na TCP Socket
        this.setReconnectionCounter(0);

        // Ak socket neexistuje, tak sa spustí jeho connect
        if (getSocketStatus() == SOCKET_DISCONNECTED) {
            connect();
        }

        // Spustí sa sprácu správ - ak už prebieha, tak sa vráti návrat z metódy
        if (!isSending) {
            startSendingMessages();
        }
    }

    public void sendMessageAndClearMessageQueue(String message) {
        // Mazanie fronty
        this.messageQueue.clear();
        sendMessage(message);
    }

    /**
     * Any sending cancels the pending keep-alive, and it is posted again after the queue drains. A
     * keep-alive goes out only after heartbeat ms with no traffic.
     */
    private void startSendingMessages() {
        //eliminuje odosielanie automatickej správy o udržaní spojenia
        handlerKeepAlive.removeCallbacks(runnableKeepAliveMessage);
        // Musia byť splnené podmienky na odosielanie správ cez socket
        if (getSocketStatus() == SOCKET_CONNECTED && sslSocket != null && output != null) {
            // Set before the task is queued, so a sendMessage call in the meantime does not queue
            // a second drain loop.
            isSending = true; // Označ, že sa začali posielať správy

            sendExecutorService.execute(() -> {
                //odoslanie správy zo začiatku fronty. Pokým sa táto nevyprázdni, táto metóda nekončí
                while (!messageQueue.isEmpty()) {
                    try {
                        // Odobranie prvej správy z fronty
                        String message = messageQueue.take(); // Vyhadzuje blokovaciu výnimku

                        // Ak by sa TCP Socket odpojil, status sa zmení zo SOCKET_CONNECTED na iný a ak socket je stále aktívny, správa sa odošle
                        PrintWriter currentOutput = output;
                        if (currentOutput != null) {
                            currentOutput.println(message);
                            currentOutput.flush();
                        }

                    } catch (InterruptedException e) {
                        // Prerušenie čakania na správu z fronty
                        e.printStackTrace();
                        disconnect();
                    }
                }

                // Zmena príznaku pre informáciu, že všetky správy z fronty sa odoslali
                isSending = false;

                // Po odoslaní správ sa naplánuje ďalšia Keep Alive správa
                if (output != null) {
                    sendKeepAliveMessage();
                }
            });
        }
    }

    // Metóda na ukončenie komunikácie
    private void disconnect() {
        // Idempotent. The status changes before the work is queued, so repeated calls from the
        // receive, send and connect paths close only once.
        if (getSocketStatus() != SOCKET_DISCONNECTING && getSocketStatus() != SOCKET_DISCONNECTED) {
            setSocketStatus(SOCKET_DISCONNECTING);

            // Po vykonaní stop SSL socketu, sa ukončia všetky posielania Keep Alive správy na udržanie spojenia socket-u
            handlerKeepAlive.removeCallbacks(runnableKeepAliveMessage);

            disconnectExecutorService.execute(() -> {
                try {
                    // Zatvorenie existujúcich tokov a socketu
                    if (output != null) output.close();
                    if (input != null) input.close();
                    if (sslSocket != null) sslSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Oznámenie o ukončení spojenia
                    setSocketStatus(SOCKET_DISCONNECTED);
                    // Uvoľnenie zdrojov
                    sslSocket = null;
                    output = null;
                    input = null;
                }

                // stopSSLSocket clears this flag, so an explicit stop never leads to a reconnect.
                if (isReconnection()) {
                    reConnect();
                }
            });
        }
    }

    // Znovu pripojenie sa k serveru po stratenom spojení
    private void reConnect() {
        if (isReconnection() && getSocketStatus() != SOCKET_RECONNECTING) {
            // Runs on the disconnect executor thread, so the countdown blocks that thread with
            // Thread.sleep until it ends.
            if (getSocketStatus() == SOCKET_DISCONNECTED) {
                setSocketStatus(SOCKET_RECONNECTING);
                // Nastavenie hodnoty pre objekt, ktorý vykonáva odpočítavanie času intervalu druhého pokusu reconect socketu
                setReconnectionCounter(Math.min(getRetryConnectionCounter() * reconnectionTimeout, maxReconnectionTimeout));

                // Runs counter+1 times, reporting N down to 0 with a one-second sleep each, so a
                // value of 5 waits about 6 s. sendMessage sets the counter to 0, which ends the
                // wait after at most one more tick.
                while (getReconnectionCounter() >= 0) {
                    if (reconnectionCounterObserver != null) {
                        reconnectionCouterHandler.post(() -> reconnectionCounterObserver.onReceived(getReconnectionCounter()));
                    }

                    delayInSeconds(1);
                    decrementReconnectionCounter();
                }

                incrementRetryConnectionCounter();
                // connect() only acts in SOCKET_DISCONNECTED, so the status must drop back from
                // SOCKET_RECONNECTING before it is called.
                setSocketStatus(SOCKET_DISCONNECTED);

                // connect() sends the login message first on the new connection, and the
                // messages queued meanwhile stay queued behind it.
                if (isReconnection()) {
                    connect();
                }
            }
        }
    }

    private final Runnable runnableKeepAliveMessage = new Runnable() {
        @Override
        public void run() {
            // Pošli správu Keep Alive na udržanie spojenia
            sendMessage(keepAliveMessage);
        }
    };

    /**
     * The real disconnect happens after 2000 ms. During that time, getInstance() or connect()
     * removes the pending stop.
     */
    public void stopSSLSocket() {
        //flag automatického reconnect socketu na FALSE
        setReconnection(false);

        Log.d(TAG, "stopTCPSocket: a " + isReconnection());
        Log.d(TAG, "stopTCPSocket: b " + reconnection);

        // Samotné odpojenie sa vykoná oneskorene o 2 sekundy, getInstance() ho môže zrušiť
        handlerStopSSLSocket.postDelayed(runnableStopSSLSocket, 2000);
    }

    private final Runnable runnableStopSSLSocket = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "runnableStopTCPSocket: Spúšťa sa...");
            setReconnection(false);
            Log.d(TAG, "runnableStopTCPSocket: po setReconnection(false)");
            disconnect();
            Log.d(TAG, "runnableStopTCPSocket: po disconnect()");
        }
    };

    public void startSSLSocket() {
        connect();
    }

    // Metóda na odoslanie správy Keep Alive na udržanie spojenia
    private void sendKeepAliveMessage() {
        if (heartbeat > 0) {
            // heartbeat is in milliseconds, because postDelayed takes ms. The reconnection
            // timeouts are in seconds.
            handlerKeepAlive.postDelayed(runnableKeepAliveMessage, heartbeat);
        }
    }

    // Metóda na nastavenie reconnection TCP spojenia
    public synchronized void setReconnection(boolean reconnection) {
        this.reconnection = reconnection;
    }

    private synchronized boolean isReconnection() {
        return this.reconnection;
    }

    private synchronized void setReconnectionCounter(int reconnectionCouter) {
        this.reconnectionCouter = reconnectionCouter;
    }

    private synchronized int getReconnectionCounter() {
        return reconnectionCouter;
    }

    private synchronized void decrementReconnectionCounter() {
        this.reconnectionCouter--;
    }

    private synchronized void setRetryConnectionCounter(int retryConnectionCounter) {
        this.retryConnectionCounter = retryConnectionCounter;
    }

    private synchronized int getRetryConnectionCounter() {
        return this.retryConnectionCounter;
    }

    private synchronized void incrementRetryConnectionCounter() {
        this.retryConnectionCounter++;
    }

    public synchronized void setLoginMessage(String message) {
        this.loginMessage = message;
        // A null login message also turns off sending it after a reconnect.
        sendLoginMessageWithReConnect = message != null;
    }

    private synchronized boolean isSendLoginMessageWithReConnect() {
        return sendLoginMessageWithReConnect;
    }

    private void setSocketStatus(int status) {
        synchronized (socketStatusLock) {
            this.socketStatus = status;
        }
        // The observer is read when the posted task runs, so it gets every status in the order
        // set, on the handler's thread.
        socketStatusHandler.post(() -> {
            SocketStatusObserver statusObserver = this.socketStatusObserver;
            if (statusObserver != null) {
                statusObserver.onReceived(status);
            }
        });
    }

    private synchronized int getSocketStatus() {
        return this.socketStatus;
    }

    /**
     * An interrupt is only printed, and that tick of the countdown is cut short.
     */
    private void delayInSeconds(long delaySeconds) {
        try {
            Thread.sleep(delaySeconds * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Builder pre nastavenie vlastností triedy SSLSocketSingleton
    public static class Builder {
        private String dns;
        private int port;
        /**
         * Milliseconds, passed to Socket.connect, where 0 means no timeout.
         */
        private int connectionTimeout = 5000;
        private int maxReconnectionTimeout = 30;
        private int reconnectionTimeout = 5;
        /**
         * Has no default. It must be set, or the constructor throws.
         */
        private Boolean reconnection;
        private int heartbeat = 0;
        private String loginMessage;
        private boolean sendLoginMessageWithReConnect = false;
        private String keepAliveMessage;

        public Builder setDns(String dns) {
            this.dns = dns;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setMaxReconnectionTimeout(int maxReconnectionTimeout) {
            this.maxReconnectionTimeout = maxReconnectionTimeout;
            return this;
        }

        public Builder setReconnectionTimeout(int reconnectionTimeout) {
            this.reconnectionTimeout = reconnectionTimeout;
            return this;
        }

        public Builder setReconnection(Boolean reconnection) {
            this.reconnection = reconnection;
            return this;
        }

        public Builder setHeartbeat(int heartbeat) {
            this.heartbeat = heartbeat;
            return this;
        }

        public Builder setLoginMessage(String loginMessage) {
            this.loginMessage = loginMessage;
            this.sendLoginMessageWithReConnect = (loginMessage != null);
            return this;
        }

        public Builder setKeepAliveMessage(String keepAliveMessage) {
            this.keepAliveMessage = keepAliveMessage;
            return this;
        }

        /**
         * If an instance already exists, it is returned and this builder's values are ignored.
         */
        public SSLSocketSingleton build() {
            if (instance == null) {
                synchronized (SSLSocketSingleton.class) {
                    if (instance == null) instance = new SSLSocketSingleton(
                            dns,
                            port,
                            connectionTimeout,
                            maxReconnectionTimeout,
                            reconnectionTimeout,
                            reconnection,
                            heartbeat,
                            sendLoginMessageWithReConnect,
                            loginMessage,
                            keepAliveMessage
                    );
                }
            }
            return instance;
        }
    }

    public interface MessageOserver {
        void onReceived(String message);
    }

    public interface SocketStatusObserver {
        void onReceived(int socketStatus);
    }

    public interface ReconnectionCounterObserver {
        void onReceived(int reconnectionCounter);
    }
}
