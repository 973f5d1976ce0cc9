/*
 * Message-center screen: a SimplePageActivity that supplies only its title string resource to the
 * superclass.
 */
package com.evberio.clm.activity.me.message;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;

/**
 * 我的消息
 */
public class MessageCenterActivity extends SimplePageActivity {

    public MessageCenterActivity() {
        super(R.string.title_message_center);
    }
}
