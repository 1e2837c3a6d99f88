/*
 * Sends a copy of a Message to a Handler, leaving the caller's instance untouched. A null receiver
 * or message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class HandlerMessageForwarder extends MessageForwarder<Handler, Message> {


    @Override
    public void forwardMessage(Handler receiver, Message message) {
        if (receiver != null && message != null) {
            Message dst = new Message();
            dst.copyFrom(message);
            receiver.sendMessage(dst);
        }
    }
}
