// Stand-in for the Umeng push SDK's message: the fields module_push reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String msg_id;
    public String ticker;
    public String text;
    public String custom;
    public Map<String, String> extra;
}
