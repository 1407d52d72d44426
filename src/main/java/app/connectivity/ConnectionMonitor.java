/*
 * Tracks the default network through ConnectivityManager callbacks and turns them into connected
 * or disconnected events for registered ConnectivityListener objects. Capability callbacks update
 * the shared internetAvailable and transportType fields, link-property callbacks update
 * linkAddresses, and loss callbacks clear internetAvailable; each may then call
 * notifyConnectivity. notifyConnectivity cancels any pending delayed notification, then either
 * notifies listeners at once or hands off to postConnectivityChange. Before listeners run,
 * notifyListeners recomputes the preferred IP address family and passes it to CoreHelper. The
 * manager, telephony, string and context fields must be assigned before any callback or query
 * runs.
 */
package app.connectivity;

import static android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET;
import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.AddressFamily;
import com.melrarix.secuvoice.swig.core.CoreHelper;

import app.contacts.FieldExtractor;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.SharedStringResolver;

import tasks.TaskScheduler;

public class ConnectionMonitor extends ConnectivityManager.NetworkCallback {
    /**
     * Tests whether the currently active network is non-null and has the
     * {@link NetworkCapabilities#NET_CAPABILITY_INTERNET} capability.
     *
     * @return true if the active network is non-null and has internet capability
     */
    public final boolean hasInternetCapability() {
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // Both values are checked because there may be no active network; only then is the
        // internet capability read.
        return capabilities != null && network != null &&
            capabilities.hasCapability(NET_CAPABILITY_INTERNET);
    }

    /**
     * Null-safe wrapper: a null capabilities object counts as lacking every transport.
     */
    public static boolean hasTransport(NetworkCapabilities capabilities, int transportType) {
        return capabilities != null && capabilities.hasTransport(transportType);
    }

    /**
     * Collects addresses that are neither loopback nor link-local, picks an address family from
     * them and passes it to CoreHelper; UNKNOWN is passed when none are found or a step fails.
     */
    public final void updatePreferredAddressFamily()
    {
        AddressFamily preferredAddressFamily = AddressFamily.ADDRESS_FAMILY_UNKNOWN;

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // When the active network is Wi-Fi only the interface named wlan0 is scanned; otherwise
        // every interface is scanned, with no check of whether it is up.
        String activeInterfaceName = (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            ? "wlan0"
            : null;

        ArrayList<InetAddress> addresses = new ArrayList<>();
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                if (activeInterfaceName == null || intf.getName().equalsIgnoreCase(activeInterfaceName))
                {
                    for (Enumeration<InetAddress> addrs = intf.getInetAddresses(); addrs.hasMoreElements(); )
                    {
                        InetAddress addr = addrs.nextElement();
                        if (!addr.isLinkLocalAddress() && !addr.isLoopbackAddress())
                        {
                            addresses.add(addr);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // A failure while listing interfaces keeps whatever addresses were gathered before it.
            ex.toString();
        }

        try {
            // If this throws, the initial UNKNOWN is kept and still passed on.
            preferredAddressFamily = determineAddressFamily(addresses);
        } catch (Exception ex) {
            ex.toString();
        }

        preferredAddressFamily.name();

        CoreHelper.setPreferredAddressFamily(preferredAddressFamily);
    }

    /**
     * Returns IPv4 if any address is IPv4, else IPv6 if any is IPv6, else UNKNOWN. Once IPv4 is
     * set the IPv6 branch can't override it, so [IPv6, IPv4] and [IPv4, IPv6] both give IPv4,
     * [IPv6] gives IPv6, and an empty list or null entries alone give UNKNOWN.
     */
    public static AddressFamily determineAddressFamily(ArrayList<InetAddress> addresses) {
        AddressFamily res = AddressFamily.ADDRESS_FAMILY_UNKNOWN;

        for (InetAddress addr : addresses)
        {
            if (addr instanceof Inet4Address)
            {
                res = AddressFamily.ADDRESS_FAMILY_IPv4;
            } else if (addr instanceof Inet6Address && res != AddressFamily.ADDRESS_FAMILY_IPv4) {
                res = AddressFamily.ADDRESS_FAMILY_IPv6;
            }

            if (addr != null) {
                addr.getHostAddress();
                addr.isLoopbackAddress();
                addr.isLinkLocalAddress();
                addr.isSiteLocalAddress();
                addr.isAnyLocalAddress();
                addr.isMulticastAddress();
                addr.toString();
            }
        }

        return res;
    }

    /**
     * Tests whether the active network has internet capability and at least the given up- and
     * downstream bandwidth. On cellular networks (API 28 and later) the signal level must also be
     * at least 1.
     */
    public final boolean isUsableBandwidth(int minRxTxKbps) {
        // Holds the result: first set from the bandwidth test, then on cellular possibly narrowed
        // by the signal check.
        AtomicBoolean usable = new AtomicBoolean(false);

        Network network = connectivityManager.getActiveNetwork();

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities != null) {
            // Example: with minRxTxKbps 1000, an upstream of 2000 and a downstream of 800 kbps
            // gives false, since both directions must reach the minimum.
            boolean usableBandwidth = network != null && capabilities.hasCapability(NET_CAPABILITY_INTERNET) &&
            capabilities.getLinkUpstreamBandwidthKbps() >= minRxTxKbps &&
                capabilities.getLinkDownstreamBandwidthKbps() >= minRxTxKbps;

            usable.set(usableBandwidth);

            boolean isCellular = hasTransport(capabilities, TRANSPORT_CELLULAR);
            if (isCellular) {
                // Below API 28 no signal check is done, so on cellular only the bandwidth result
                // applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SignalStrength ss = telephonyManager.getSignalStrength();
                    // A missing SignalStrength counts as level 0, which makes the cellular network
                    // unusable.
                    int signalLevel = (ss != null) ? ss.getLevel() : 0;
                    usable.set(usableBandwidth && signalLevel >= 1);
                }

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    telephonyManager.getDataNetworkType();
                }
            }
        }

        Objects.toString(capabilities);

        return usable.get();
    }

    /**
     * Comma-joined link addresses from the last link-properties callback; null until the first
     * one, which therefore never counts as a change.
     */
    public volatile String linkAddresses;

    /**
     * Whether the default network had internet capability at the last callback. Initial state is
     * {@code null} since it is not clear if we are connected or not until the first callback.
     */
    public volatile Boolean internetAvailable;

    /**
     * Same value as the platform's NetworkCapabilities.TRANSPORT_ETHERNET constant.
     */
    private static final int TRANSPORT_ETHERNET = 3;
    /**
     * Transport type (Wi-Fi, Ethernet or cellular) of the default network at the last capabilities
     * callback. A change to Ethernet shows a toast.
     */
    public volatile Integer transportType;

    /**
     * Assigned after construction by the subclass's getInstance, before the callback is
     * registered.
     */
    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;
    public SharedStringResolver stringProvider;
    public Context context;

    /**
     * Copy-on-write, so notifyListeners iterates a snapshot: listeners may add or remove
     * themselves during a callback, and adding the same listener twice has no effect.
     */
    public final CopyOnWriteArraySet<ConnectivityListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public final void onAvailable(Network network) {
        Objects.toString(network);
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        Objects.toString(network);
    }

    /**
     * Records a loss of connectivity and notifies listeners if {@link #internetAvailable}
     * indicates we were previously connected.
     */
    public final void handleLostNetwork() {
        // Update our state here to reflect a loss of connectivity.
        Boolean wasLastSeenConnected = internetAvailable;
        // Cleared even when already false or null, so the next capabilities callback compares
        // against false.
        internetAvailable = false;

        if (wasLastSeenConnected != null && wasLastSeenConnected) {
            // Only a true-to-false transition notifies, and at once because availabilityChanged is
            // true.
            notifyConnectivity(false, true);
        }
    }

    @Override
    public void onLost(Network network) {
        Objects.toString(network);
        handleLostNetwork();
    }


    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        Objects.toString(network);
    }

    /**
     * The subclass override routes this call to the main thread.
     */
    public void showEthernetToast() {
        Toast toast = Toast.makeText(context, stringProvider.loadString(R.string.connection_state_connected_to_dex_ethernet_toast_text), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Posts a delayed connectivity notification; implemented by subclasses.
     */
    public void postConnectivityChange(boolean connected) {
        throw null;
    }

    /**
     * Cancels any pending delayed notification first, so a burst of callbacks leaves at most the
     * latest one. A change in availability or any disconnection notifies at once; a connected
     * event with availabilityChanged false goes through postConnectivityChange, which may delay
     * it.
     */
    public final void notifyConnectivity(final boolean connected, boolean availabilityChanged) {
        TaskScheduler.cancel("ConnectionMonitor.CONNECTIVITY_CHANGE", true);
        if (availabilityChanged || !connected) {
            notifyListeners(connected);
        } else {
            postConnectivityChange(connected);
        }
    }

    @Override
    public void onCapabilitiesChanged(final Network network, NetworkCapabilities networkCapabilities) {
        Objects.toString(network);
        Objects.toString(networkCapabilities);

        // Connected means a non-null network reporting the internet capability.
        boolean connected = network != null && networkCapabilities != null &&
            networkCapabilities.hasCapability(NET_CAPABILITY_INTERNET);

        Boolean wasLastSeenConnected = internetAvailable;
        internetAvailable = connected;

        // A null previous value means no callback has arrived yet, so the first callback only
        // records the state and is never a change.
        boolean availabilityChanged = wasLastSeenConnected != null && connected != wasLastSeenConnected;
        boolean connectionUpdated = false;

        if (connected) {
            Integer _transportType = -1;
            if (networkCapabilities != null) {
                networkCapabilities.toString();

                // Wi-Fi wins over Ethernet and Ethernet over cellular; a network with none of
                // these stores null.
                if (hasTransport(networkCapabilities, TRANSPORT_WIFI)) {
                    _transportType = TRANSPORT_WIFI;
                } else if (hasTransport(networkCapabilities, TRANSPORT_ETHERNET)) {
                    _transportType = TRANSPORT_ETHERNET;
                } else if (hasTransport(networkCapabilities, TRANSPORT_CELLULAR)) {
                    _transportType = TRANSPORT_CELLULAR;
                } else {
                    _transportType = null;
                }

                // Only a known earlier transport that differs counts: Wi-Fi (1) to Ethernet (3)
                // sets this, while the first connected callback, with transportType still null,
                // never does.
                connectionUpdated = transportType != null && !transportType.equals(_transportType);
            }

            transportType = _transportType;

            // The toast shows only when the transport has just switched to Ethernet.
            if (connectionUpdated && hasTransport(networkCapabilities, TRANSPORT_ETHERNET)) {
                showEthernetToast();
            }
        }

        // Call listeners if we have some new reason to do so; either we've changed how we're
        // connected or we've changed connectivity state.
        if (connectionUpdated || availabilityChanged) {
            // availabilityChanged is passed as false, so a reconnection or transport switch goes
            // to postConnectivityChange while a disconnection is delivered at once.
            notifyConnectivity(connected, false);
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        Objects.toString(network);
        Objects.toString(linkProperties);

        // Each link address is mapped through two FieldExtractor steps and the results are joined
        // by CommaJoiner, each followed by a comma; no addresses gives an empty string. The lambda
        // only merges partial results when the stream runs in parallel.
        String linkAddresses = (String) linkProperties.getLinkAddresses()
            .stream()
            .map(new FieldExtractor(19))
            .map(new FieldExtractor(20))
            .reduce("", new CommaJoiner(), (a, b) -> "" + a + b);

        String oldLinkAddress = this.linkAddresses;
        this.linkAddresses = linkAddresses;

        // The first callback only records the value; later ones act only when the string really
        // differs.
        boolean linkAddressChanged = oldLinkAddress != null && !oldLinkAddress.equals(linkAddresses);

        if (linkAddressChanged) {
            boolean linkAddressesNotNull = !TextUtils.isEmpty(linkAddresses);

            // Stays connected only if it was already connected and some address remains; losing
            // every address marks the network disconnected.
            boolean networkStateChanged = internetAvailable && linkAddressesNotNull;
            internetAvailable = networkStateChanged;

            // Passed as an availability change, so listeners hear of it immediately rather than
            // after a delay.
            notifyConnectivity(networkStateChanged, true);
        }
    }

    /**
     * Runs listeners on the calling thread; the subclass moves this onto the main thread.
     */
    public void notifyListeners(boolean connected) {
        // Drops any pending delayed notification, since this one supersedes it.
        TaskScheduler.cancel("ConnectionMonitor.CONNECTIVITY_CHANGE", true);

        // Refreshed before listeners run so CoreHelper already holds the current preferred family
        // when they react.
        updatePreferredAddressFamily();

        for (ConnectivityListener listener : listeners) {
            listener.onConnectivityChanged(connected);
        }
    }
}
