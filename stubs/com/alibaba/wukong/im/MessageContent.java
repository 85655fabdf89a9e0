/*
 * Stand-in for the IM SDK's MessageContent: what a message carries, by type (TYPE_...).
 */
package com.alibaba.wukong.im;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface MessageContent extends Serializable {
    int TYPE_TEXT = 1;
    int TYPE_IMAGE = 2;
    int TYPE_AUDIO = 3;
    int TYPE_FILE = 4;
    int TYPE_RICH_TEXT = 5;
    int TYPE_REPLY = 6;
    int TYPE_RICH_TEXT_REPLY = 7;
    int TYPE_SYSTEM_CARD = 8;
    int TYPE_LINK = 102;
    int TYPE_CARD = 2900;
    int TYPE_MARKDOWN = 11;
    int TYPE_EMOTION = 12;
    int TYPE_LOCATION = 13;
    int TYPE_ENCRYPT_IMAGE = 203;
    int TYPE_COMMON_VIDEO = 202;

    int type();

    interface TextContent extends MessageContent {
        String text();
    }

    /** A reply: it quotes the message it answers. */
    /** Several messages forwarded as one record: its title, a short summary and the messages. */
    interface ForwardCombineContent extends MessageContent {
        String title();

        String summary();

        List<Message> contents();
    }

    /** A robot's markdown with extended icons: the pictures in it that need a permission code. */
    interface RobotMarkdownIconExContent extends MessageContent {
        Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> authMediaParamMap();
    }

    /**
     * A system card sent by a robot: markdown with an icon, and the card's parts (title, texts,
     * actions), each with its texts by language, what it does and who may see it.
     */
    interface RobotMarkdownIconContent extends MessageContent {
        /** The card's markdown text. */
        String markdown();

        List<SystemCardComponent> getSystemCardComponents();

        /** The pictures in the card that need a permission code, by their key in the markdown. */
        Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> authMediaParamMap();

        class SystemCardComponent implements java.io.Serializable {
            /** "title", "description", "action", ... */
            public String type;
            /** What an action does: "invite", "edit", "link". */
            public String bizType;
            /** Who sees it: 0 everyone, else bits of the kinds of members. */
            public int visibility;
            public String url;
            public Map<String, String> textI18n;
            public Map<String, String> descriptionTextI18n;
        }
    }

    /** A robot's markdown message: its title and what its sender attached (link, colours, ...). */
    interface RobotMarkdownContent extends MessageContent {
        String title();

        /** The markdown text. */
        String markdown();

        /** The pictures in the markdown that need a permission code, by their key in it. */
        Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> authMediaParamMap();

        Map<String, String> extension();
    }

    /**
     * A robot's markdown message with buttons: one button (its title and link) or a row or column of
     * them ("1" a row), and what its sender attached.
     */
    interface RobotMarkdownExContent extends MessageContent {
        /** The markdown text above the buttons. */
        String markdown();

        String singleBtTitle();

        String singleBtUrl();

        String btnOrientation();

        List<BtnDes> btnDesList();

        Map<String, String> extension();

        /** The pictures in the markdown that need a permission code, by their key in it. */
        Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> authMediaParamMap();

        /** One button: what its sender attached (how it shows, ...). */
        class BtnDes implements java.io.Serializable {
            public String title;
            public String actionURL;
            public Map<String, String> extension;
        }
    }

    interface ReplyMessageContent extends MessageContent {
        Message getSourceMessage();

        /** The text of the reply itself. */
        String getReplyText();

        /** The name of the quoted message's sender as the reply shows it. */
        default String getSourceNick() {
            return null;
        }
    }

    /** Rich text: its JSON payload, the text it reads as and, for a reply, what it answers. */
    interface RichTextMessageContent extends MessageContent {
        String getPayloadV2();

        String getDesc();

        /** Null unless the rich text answers a message. */
        ReplyInfo getReplyInfo();

        /** The message a rich text reply answers, with its sender's name. */
        interface ReplyInfo extends ReplyMessageContent {
            Message getSourceMessage();

            String getSourceNick();
        }
    }

    /** A file the message carries (picture, voice, video, file, map snapshot): where it is and how big. */
    interface MediaContent extends MessageContent {
        String url();

        long size();

        /** The code that grants the signed-in user access to the file; null when none is needed. */
        String getAuthCode();
    }

    /** A picture: its size in pixels, that of its preview, and how it is turned. */
    interface ImageContent extends MediaContent {
        int getWidth();

        int getHeight();

        int getPicWidth();

        int getPicHeight();

        int getOrientation();

        Map<String, String> getExtension();
    }

    /**
     * A picture only the conversation's members can decrypt; its url names the cloud-space file
     * that holds it, and its thumb id the preview made for it (null once dropped). Its type is
     * TYPE_ENCRYPT_IMAGE.
     */
    interface EncryptImageContent extends MediaContent {
        String fileType();

        String thumbId();

        void setThumbId(String thumbId);

        int getPicWidth();

        int getPicHeight();

        int getOrientation();
    }

    /** A voice message: its loudness over time and its length in milliseconds. */
    interface AudioContent extends MediaContent {
        List<Integer> volumns();

        long duration();
    }

    /** A voice message only the conversation's members can decrypt. */
    interface EncryptAudioContent extends MediaContent {
        List<Integer> volumns();

        long duration();
    }

    /** A file. */
    interface FileContent extends MediaContent {
        String fileName();

        String fileType();
    }

    /** A short video recorded in the chat. */
    interface VideoContent extends MediaContent {
        long duration();

        /** The address of the video's cover picture. */
        String picUrl();

        int getWidth();

        int getHeight();
    }

    /** A video file: its length, name, frame size and the size of its cover picture. */
    interface CommonVideoContent extends MediaContent {
        long duration();

        String fileName();

        int getWidth();

        int getHeight();

        int getPicWidth();

        int getPicHeight();

        String getPicAuthCode();

        /** The address of the video's cover picture. */
        String picUrl();
    }

    /** A location: the map snapshot at url and the place's name. */
    interface GeoContent extends MediaContent {
        String locationName();
    }

    /** A link: its address, title, text and picture. */
    interface LinkedContent extends MessageContent {
        String url();

        String title();

        String text();

        String picUrl();

        Map<String, String> extension();

        void setUrl(String url);

        void setTitle(String title);

        void setText(String text);

        void setPicUrl(String picUrl);
    }

    /** A message made of several contents. */
    interface MultiMessageContent extends MessageContent {
        List<MessageContent> contents();
    }

    /** Content of an app's own kind: an address and the app's values. */
    interface CustomMessageContent extends MessageContent {
        String url();

        Map<String, String> extension();
    }

    /** A DING shown as a card: the id of its DING. */
    interface DingCardContent extends MessageContent {
        long dingId();
    }
}
