/*
 * Bridges the native message layer to app listeners and to the phone's data-SMS channel. Chat and
 * member events are fanned out to every ChatEventListener in messageCallbacks, and message-entry
 * batches to every MessageEntriesListener in chatCallbacks. When the controller starts or stops
 * listening on ports, the shared BinaryShortMessageMonitor receiver is registered or unregistered.
 * Incoming data returns through onData into the controller, and outgoing binary messages are
 * unwrapped and sent with SmsManager. Reactions, revocation and group creation go through
 * messageController.
 */
package app.call;

import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.ChatMemberStatusList;
import com.melrarix.secuvoice.swig.message.DeliveryState;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageType;
import com.melrarix.secuvoice.swig.message.PortList;
import com.melrarix.secuvoice.swig.message.Reactions;
import com.melrarix.secuvoice.whitelisted.monitors.BinaryShortMessageMonitor;
import com.melrarix.secuvoice.whitelisted.monitors.BinaryShortMessageMonitor_;
import app.group.ChatEventListener;
import chat.MessageEntriesListener;
import app.activation.SmsCodeExtractor;
import util.ViewUtils;
import app.audio.ActivationNavigator;
import app.audio.DataListener;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MessageEventListener extends BaseMessageListener implements ActivationNavigator, DataListener {
    /**
     * Null until a subclass such as ChatGroupCreator.getInstance sets it; every forwarding method
     * dereferences it.
     */
    public MessageController messageController = null;
    /**
     * Raw HashSets: adding a listener twice keeps one copy, and dispatch order is unspecified.
     * Listeners must not add or remove callbacks during a notification, since the iterator is
     * fail-fast.
     */
    public final HashSet chatCallbacks = new HashSet();
    public final HashSet messageCallbacks = new HashSet();

    public BinaryShortMessageMonitor_ monitor;
    public RegistrationManager settings;

    /**
     * Formats each byte as two uppercase hex digits and a space; negative bytes print unsigned, so
     * {0x0A, (byte) 0xFF} gives "0A FF ".
     */
    public static void dumpBytes(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte valueOf : bytes) {
                stringBuilder.append(String.format("%02X ", new Object[]{Byte.valueOf(valueOf)}));
            }
        String replace = stringBuilder.toString();
    }

    @Override
    public final void navigate(SmsCodeExtractor message) {
    }

    @Override
    public final void onData(String str, byte[] bArr) {
        // Data the monitor receives on a registered port is passed unchanged to the native
        // controller.
        this.messageController.onReceivedBinaryShortMessage(str, bArr);
    }

    public final void addMessageCallback(ChatEventListener chatEventListener) {
        this.messageCallbacks.add(chatEventListener);
    }

    public void sendReaction2(MessageEntry messageEntry, String str) {
        // Reactions to conference invites are refused and only logged with Log.wtf; every other
        // entry goes to the controller.
        if (messageEntry.getMessageType() != MessageType.MT_CHAT_CONFERENCE_INVITE) {
            messageEntry.getUuid();
            this.messageController.addReaction(messageEntry, str);
            return;
        }
        String tag = "s";
        Log.wtf(tag, "sendReaction() : trying to send reaction to CONFERENCE_INVITE that should not be possible!");
    }

    public final String createGroupChat(String str, List<String> list) {
        StringList stringList = new StringList();
        for (String str2 : list) {
            stringList.add(str2);
        }
        // Members are copied in list order, and the controller's string result is returned as is.
        return this.messageController.createGroupChat(str, stringList);
    }

    public final Reactions getReactions(MessageEntry messageEntry) {
        return this.messageController.getReactions(messageEntry);
    }

    @Override
    @Deprecated
    public final void onMessageDelete(long j) {
    }

    @Override
    @Deprecated
    public final void onMessageInsert(long j) {
    }

    @Override
    @Deprecated
    public final void onMessageUpdate(long j) {
    }

    @Override
    public final void onStartListenForBinaryShortmessages(PortList ports) {
        // With an empty port list nothing happens, and this listener is not added either.
        if (!ports.isEmpty()) {
            BinaryShortMessageMonitor listenerMonitor = this.monitor;
            listenerMonitor.listeners.add(this);
            BinaryShortMessageMonitor receiverMonitor = this.monitor;
            // The receiver is registered only once while enabled, so a later call with other ports
            // keeps the existing filter. For ports 5000 and 5001 the filter matches
            // DATA_SMS_RECEIVED intents with scheme sms, any host and either port.
            if (!receiverMonitor.enabled && ports.size() > 0L) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.DATA_SMS_RECEIVED");
                filter.addDataScheme("sms");
                for (int i = 0; i < ports.size(); i++) {
                    filter.addDataAuthority("*", Integer.toString(ports.get(i)));
                }
                receiverMonitor.context.registerReceiver(receiverMonitor, filter);
                receiverMonitor.enabled = true;
            }
        }
    }

    public final void removeMessageCallback(ChatEventListener chatEventListener) {
        this.messageCallbacks.remove(chatEventListener);
    }

    public void revokeMessage(long j) {
        this.messageController.revokeMessage(j);
    }

    @Override
    public final void onChatDeleted(String str) {
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onChatRemoved(str);
        }
    }

    @Override
    public final void onChatMemberAdded(String str, String str2) {
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onChatMemberAdded(str, str2);
        }
    }

    @Override
    public final void onChatMemberRemoved(String str, String str2) {
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onChatMemberRemoved(str, str2);
        }
    }

    @Override
    public final void onChatMemberRoleChanged(String str, String str2, ChatMemberRole chatMemberRole) {
        String valueOf = chatMemberRole.toString();
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onChatMemberRoleChanged(str, str2, chatMemberRole);
        }
    }

    @Override
    public final void onChatMemberStatusUpdated(String str, ChatMemberStatusList chatMemberStatusList) {
        String valueOf = String.valueOf(chatMemberStatusList);
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onChatMemberStatusChanged(str, chatMemberStatusList);
        }
    }

    @Override
    public final void onChatNameChanged(String str, String str2) {
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onChatNameChanged(str, str2);
        }
    }

    @Override
    public final void onMessageDeliveryStateChanged(long j, DeliveryState deliveryState) {
        String valueOf = String.valueOf(deliveryState);
        Iterator it = this.messageCallbacks.iterator();
        while (it.hasNext()) {
            ((ChatEventListener) it.next()).onMessageDelivered(j, deliveryState);
        }
    }

    @Override
    public final void onMessageEntriesDeleted(IdentifierList identifierList) {
        String valueOf = String.valueOf(identifierList.size());
        Iterator it = this.chatCallbacks.iterator();
        while (it.hasNext()) {
            ((MessageEntriesListener) it.next()).onMessagesDeleted(ViewUtils.toLongList(identifierList));
        }
    }

    @Override
    public final void onMessageEntriesInserted(IdentifierList identifierList) {
        String valueOf = String.valueOf(identifierList.size());
        Iterator it = this.chatCallbacks.iterator();
        while (it.hasNext()) {
            ((MessageEntriesListener) it.next()).onMessagesInserted(ViewUtils.toLongList(identifierList));
        }
    }

    @Override
    public final void onMessageEntriesUpdated(IdentifierList identifierList) {
        String valueOf = String.valueOf(identifierList.size());
        Iterator it = this.chatCallbacks.iterator();
        while (it.hasNext()) {
            ((MessageEntriesListener) it.next()).onMessagesUpdated(ViewUtils.toLongList(identifierList));
        }
    }

    @Override
    public final void onSendBinaryShortMessage(String str, byte[] bArr) {
        dumpBytes(bArr);
        SmsManager smsManager = SmsManager.getDefault();
        // Messages of 9 bytes or fewer are not sent. ByteBuffer reads big-endian, so bytes 0x1F,
        // 0x90 give port 8080, and a 12-byte message leaves a 5-byte payload. Ports above 32767
        // become negative shorts but keep the same 16 bits.
        if (bArr.length > 9) {
            // Bytes 3..4 hold the destination port, the payload starts at byte 7
            Short valueOf = Short.valueOf(ByteBuffer.wrap(Arrays.copyOfRange(bArr, 3, 5)).getShort());
            bArr = Arrays.copyOfRange(bArr, 7, bArr.length);
            String valueOf2 = String.valueOf(bArr.length);
            dumpBytes(bArr);
            // A null service-center address uses the default one, and null intents mean no sent or
            // delivery reports.
            smsManager.sendDataMessage(str, null, valueOf.shortValue(), bArr, null, null);
        }
    }

    @Override
    public final void onStopListenForBinaryShortmessages() {
        BinaryShortMessageMonitor listenerMonitor = this.monitor;
        listenerMonitor.listeners.remove(this);
        BinaryShortMessageMonitor receiverMonitor = this.monitor;
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // enabled flag guards it and is cleared for the next start.
        if (receiverMonitor.enabled) {
            receiverMonitor.context.unregisterReceiver(receiverMonitor);
            receiverMonitor.enabled = false;
        }
    }
}
