/*
 * Stand-in for the mail server that the mail SDK reaches, in this process and kept in memory:
 * mailboxes (one for each address signed in), their folders, and their mails with flags, tags and
 * attachments. Sending stores the mail in the sender's Sent folder and in the Inbox of every
 * recipient whose mailbox is on this server. Its translation service translates nothing itself: it
 * answers with the translations handed to it (addTranslation), and has none for any other text. The
 * store starts empty, and starts over for each new application (a new process).
 */
package com.alibaba.alimei.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AppContextHolder2;

public final class MailServer {

    /** The folder types the server keeps for every mailbox. */
    public static final int FOLDER_DRAFT = 3;
    public static final int FOLDER_OUTGOING = 4;
    public static final int FOLDER_INBOX = 5;
    public static final int FOLDER_SENT = 6;
    public static final int FOLDER_TRASH = 7;
    public static final int FOLDER_JUNK = 8;

    private static MailServer instance;
    private static Context instanceFor;

    private final Map<String, Mailbox> mailboxes = new LinkedHashMap<>();
    private final Map<Long, Map<String, String>> orgSettings = new LinkedHashMap<>();
    private final Map<String, String> translations = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    private MailServer() {
    }

    /** The server of this application. */
    public static synchronized MailServer get() {
        Context context = AppContextHolder2.getInstance().getContext();
        if (instance == null || context != instanceFor) {
            instance = new MailServer();
            instanceFor = context;
        }
        return instance;
    }

    /** A folder of a mailbox. */
    public static final class Folder {
        public final String serverId;
        public final String name;
        public final int type;
        public boolean push;

        Folder(String serverId, String name, int type) {
            this.serverId = serverId;
            this.name = name;
            this.type = type;
            this.push = type == FOLDER_INBOX;
        }
    }

    /** An address with the name shown for it. */
    public static final class Address {
        public final String name;
        public final String address;

        public Address(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    /** A file attached to a mail. */
    public static final class Attachment {
        public final String id;
        public final String name;
        public final long size;
        public final String contentUri;

        public Attachment(String id, String name, long size, String contentUri) {
            this.id = id;
            this.name = name;
            this.size = size;
            this.contentUri = contentUri;
        }
    }

    /** One copy of a mail in one folder of one mailbox. */
    public static final class Mail {
        public final String serverId;
        public final String messageId;
        public String folderServerId;
        public final Address from;
        public final List<Address> to;
        public final List<Address> cc;
        public final List<Address> bcc;
        public final String subject;
        public final String html;
        public final String text;
        public final long time;
        public final List<Attachment> attachments;
        public final String inReplyTo;
        /** The message id of the first mail of the thread this one belongs to. */
        public final String threadId;
        public boolean read;
        /** A reply to this mail, or a forward of it, went out from the mailbox that holds it. */
        public boolean answered;
        public boolean forwarded;
        public final Set<String> tags = new LinkedHashSet<>();

        Mail(String serverId, String messageId, String folderServerId, Address from, List<Address> to, List<Address> cc,
                List<Address> bcc, String subject, String html, String text, long time, List<Attachment> attachments,
                String inReplyTo, String threadId, boolean read) {
            this.serverId = serverId;
            this.messageId = messageId;
            this.folderServerId = folderServerId;
            this.from = from;
            this.to = to;
            this.cc = cc;
            this.bcc = bcc;
            this.subject = subject;
            this.html = html;
            this.text = text;
            this.time = time;
            this.attachments = attachments;
            this.inReplyTo = inReplyTo;
            this.threadId = threadId;
            this.read = read;
        }
    }

    private static final class Mailbox {
        final String address;
        String displayName;
        final Map<String, Folder> folders = new LinkedHashMap<>();
        final Map<String, Mail> mails = new LinkedHashMap<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<String, Attachment> uploads = new LinkedHashMap<>();

        Mailbox(String address, String displayName) {
            this.address = address;
            this.displayName = displayName;
            addFolder("INBOX", "Inbox", FOLDER_INBOX);
            addFolder("DRAFT", "Drafts", FOLDER_DRAFT);
            addFolder("OUTBOX", "Outbox", FOLDER_OUTGOING);
            addFolder("SENT", "Sent", FOLDER_SENT);
            addFolder("TRASH", "Trash", FOLDER_TRASH);
            addFolder("JUNK", "Junk", FOLDER_JUNK);
        }

        void addFolder(String serverId, String name, int type) {
            folders.put(serverId, new Folder(serverId, name, type));
        }

        Folder folderOfType(int type) {
            for (Folder folder : folders.values()) {
                if (folder.type == type) {
                    return folder;
                }
            }
            return null;
        }
    }

    private static String key(String address) {
        return address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
    }

    private Mailbox mailbox(String address) {
        return mailboxes.get(key(address));
    }

    /**
     * Signs the address in: its mailbox is opened, and made (empty) the first time. A blank
     * address or one without '@' is refused with false.
     */
    public synchronized boolean login(String address, String displayName) {
        String k = key(address);
        if (k.isEmpty() || k.indexOf('@') <= 0 || k.endsWith("@")) {
            return false;
        }
        Mailbox mailbox = mailboxes.get(k);
        if (mailbox == null) {
            mailboxes.put(k, new Mailbox(address.trim(), displayName));
        } else if (displayName != null) {
            mailbox.displayName = displayName;
        }
        return true;
    }

    public synchronized boolean hasMailbox(String address) {
        return mailbox(address) != null;
    }

    public synchronized String displayName(String address) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null ? null : mailbox.displayName;
    }

    /** The folders of the mailbox, in the server's order; empty for an unknown address. */
    public synchronized List<Folder> folders(String address) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null ? new ArrayList<>() : new ArrayList<>(mailbox.folders.values());
    }

    public synchronized Folder folder(String address, String folderServerId) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null ? null : mailbox.folders.get(folderServerId);
    }

    public synchronized Folder folderOfType(String address, int type) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null ? null : mailbox.folderOfType(type);
    }

    /** The mails of a folder, newest first. */
    public synchronized List<Mail> mails(String address, String folderServerId) {
        List<Mail> list = new ArrayList<>();
        Mailbox mailbox = mailbox(address);
        if (mailbox != null) {
            for (Mail mail : mailbox.mails.values()) {
                if (mail.folderServerId.equals(folderServerId)) {
                    list.add(mail);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** Every mail of the mailbox, whatever its folder; empty for an unknown address. */
    public synchronized List<Mail> mails(String address) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null ? new ArrayList<>() : new ArrayList<>(mailbox.mails.values());
    }

    public synchronized Mail mail(String address, String serverId) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null || serverId == null ? null : mailbox.mails.get(serverId);
    }

    /** The mailbox's mail of the message id, or null. */
    public synchronized Mail mailByMessageId(String address, String messageId) {
        Mailbox mailbox = mailbox(address);
        if (mailbox != null && messageId != null) {
            for (Mail mail : mailbox.mails.values()) {
                if (messageId.equals(mail.messageId)) {
                    return mail;
                }
            }
        }
        return null;
    }

    /**
     * Sends a mail from a signed-in address: a copy goes to the sender's Sent folder (read), and an
     * unread copy to the Inbox of each recipient (to, cc, bcc) whose mailbox is on this server.
     * Returns the sender's copy, or null when the sender is not signed in or there is no recipient.
     */
    public synchronized Mail send(String fromAddress, List<Address> to, List<Address> cc, List<Address> bcc, String subject,
            String html, String text, List<Attachment> attachments, String inReplyTo) {
        Mailbox sender = mailbox(fromAddress);
        if (sender == null || (isEmpty(to) && isEmpty(cc) && isEmpty(bcc))) {
            return null;
        }
        String messageId = "<" + ids.incrementAndGet() + "." + System.currentTimeMillis() + "@" + domainOf(sender.address) + ">";
        long time = System.currentTimeMillis();
        Address from = new Address(sender.displayName, sender.address);
        List<Attachment> files = attachments == null ? new ArrayList<>() : new ArrayList<>(attachments);
        String threadId = messageId;
        if (inReplyTo != null) {
            Mail original = mailByMessageId(sender.address, inReplyTo);
            threadId = original == null ? inReplyTo : original.threadId;
        }
        Mail sent = store(sender, FOLDER_SENT, messageId, from, to, cc, bcc, subject, html, text, time, files, inReplyTo, threadId, true);
        Set<String> delivered = new LinkedHashSet<>();
        for (Collection<Address> list : listOf(to, cc, bcc)) {
            for (Address recipient : list) {
                Mailbox box = mailbox(recipient.address);
                // one copy per mailbox, even when an address is named twice
                if (box != null && delivered.add(key(box.address))) {
                    // a recipient's copy shows no bcc
                    store(box, FOLDER_INBOX, messageId, from, to, cc, new ArrayList<>(), subject, html, text, time, files, inReplyTo, threadId, false);
                }
            }
        }
        return sent;
    }

    /**
     * Keeps a file uploaded by a signed-in address under a new id and returns it, or null when the
     * address has no mailbox here.
     */
    public synchronized Attachment upload(String address, String name, long size, String contentUri) {
        Mailbox mailbox = mailbox(address);
        if (mailbox == null) {
            return null;
        }
        Attachment attachment = new Attachment("att" + ids.incrementAndGet(), name, size, contentUri);
        mailbox.uploads.put(attachment.id, attachment);
        return attachment;
    }

    /** A file the address uploaded, by its id, or null. */
    public synchronized Attachment uploaded(String address, String id) {
        Mailbox mailbox = mailbox(address);
        return mailbox == null ? null : mailbox.uploads.get(id);
    }

    /** Marks a mail of an address as answered (or forwarded) once the reply or forward went out. */
    public synchronized void markHandled(String address, String serverId, boolean forward) {
        Mail mail = mail(address, serverId);
        if (mail != null) {
            if (forward) {
                mail.forwarded = true;
            } else {
                mail.answered = true;
            }
        }
    }

    /** Saves a draft in the Drafts folder of a signed-in address; null when not signed in. */
    public synchronized Mail saveDraft(String fromAddress, List<Address> to, List<Address> cc, List<Address> bcc, String subject,
            String html, String text, List<Attachment> attachments) {
        Mailbox box = mailbox(fromAddress);
        if (box == null) {
            return null;
        }
        String messageId = "<draft." + ids.incrementAndGet() + "@" + domainOf(box.address) + ">";
        return store(box, FOLDER_DRAFT, messageId, new Address(box.displayName, box.address), to, cc, bcc, subject, html, text,
                System.currentTimeMillis(), attachments == null ? new ArrayList<>() : attachments, null, messageId, true);
    }

    private Mail store(Mailbox box, int folderType, String messageId, Address from, List<Address> to, List<Address> cc,
            List<Address> bcc, String subject, String html, String text, long time, List<Attachment> attachments,
            String inReplyTo, String threadId, boolean read) {
        String serverId = String.valueOf(ids.incrementAndGet());
        Mail mail = new Mail(serverId, messageId, box.folderOfType(folderType).serverId, from, copy(to), copy(cc), copy(bcc),
                subject, html, text, time, attachments, inReplyTo, threadId, read);
        box.mails.put(serverId, mail);
        return mail;
    }

    /** Marks mails read or unread; returns how many of the ids were found. */
    public synchronized int setRead(String address, Collection<String> serverIds, boolean read) {
        int count = 0;
        for (Mail mail : found(address, serverIds)) {
            mail.read = read;
            count++;
        }
        return count;
    }

    /** Adds and removes tags (flags such as "followed") of mails; returns how many were found. */
    public synchronized int changeTags(String address, Collection<String> serverIds, Collection<String> add, Collection<String> remove) {
        int count = 0;
        for (Mail mail : found(address, serverIds)) {
            if (add != null) {
                mail.tags.addAll(add);
            }
            if (remove != null) {
                mail.tags.removeAll(remove);
            }
            count++;
        }
        return count;
    }

    /** Moves mails into another folder of their mailbox; returns how many moved. */
    public synchronized int move(String address, Collection<String> serverIds, String folderServerId) {
        Mailbox box = mailbox(address);
        if (box == null || !box.folders.containsKey(folderServerId)) {
            return 0;
        }
        int count = 0;
        for (Mail mail : found(address, serverIds)) {
            mail.folderServerId = folderServerId;
            count++;
        }
        return count;
    }

    /** Deletes mails: into Trash, or for good when they already are there; returns how many. */
    public synchronized int delete(String address, Collection<String> serverIds) {
        Mailbox box = mailbox(address);
        if (box == null) {
            return 0;
        }
        String trash = box.folderOfType(FOLDER_TRASH).serverId;
        int count = 0;
        for (Mail mail : found(address, serverIds)) {
            if (trash.equals(mail.folderServerId)) {
                box.mails.remove(mail.serverId);
            } else {
                mail.folderServerId = trash;
            }
            count++;
        }
        return count;
    }

    /**
     * How far the recipients of a sent mail got: for each other mailbox holding a copy of the
     * message, its address and whether that copy is read.
     */
    public synchronized Map<String, Boolean> readState(String senderAddress, String messageId) {
        Map<String, Boolean> state = new LinkedHashMap<>();
        for (Mailbox box : mailboxes.values()) {
            if (key(box.address).equals(key(senderAddress))) {
                continue;
            }
            for (Mail mail : box.mails.values()) {
                if (mail.messageId.equals(messageId)) {
                    state.put(box.address, mail.read);
                }
            }
        }
        return state;
    }

    /**
     * Recalls a sent mail: every recipient's copy is removed, and the sender's copy is tagged
     * "revoked". Returns how many copies were removed, or -1 when the sender holds no such mail.
     */
    public synchronized int revoke(String senderAddress, String serverId) {
        Mail sent = mail(senderAddress, serverId);
        if (sent == null) {
            return -1;
        }
        int count = 0;
        for (Mailbox box : mailboxes.values()) {
            if (key(box.address).equals(key(senderAddress))) {
                continue;
            }
            count += box.mails.values().removeIf(mail -> mail.messageId.equals(sent.messageId)) ? 1 : 0;
        }
        sent.tags.add("revoked");
        return count;
    }

    /** Adds a folder of the type (1 for one the user made) to the mailbox; false when the address is not signed in. */
    public synchronized boolean addFolder(String address, String serverId, String name, int type) {
        Mailbox box = mailbox(address);
        if (box == null) {
            return false;
        }
        box.addFolder(serverId, name, type);
        return true;
    }

    /** Turns the push of new mail in a folder on or off; false when there is no such folder. */
    public synchronized boolean setPush(String address, String folderServerId, boolean push) {
        Folder folder = folder(address, folderServerId);
        if (folder == null) {
            return false;
        }
        folder.push = push;
        return true;
    }

    /** A mail setting of an organization, or null when never set. */
    public synchronized String orgSetting(long orgId, String name) {
        Map<String, String> settings = orgSettings.get(orgId);
        return settings == null ? null : settings.get(name);
    }

    public synchronized void putOrgSetting(long orgId, String name, String value) {
        orgSettings.computeIfAbsent(orgId, k -> new LinkedHashMap<>()).put(name, value);
    }

    /** The address of this server's page that guides a member of the organization to open its mail. */
    public static String orgMailGuidePage(long orgId) {
        return "https://mail.example/org_mail/open.html?orgId=" + orgId;
    }

    /** Keeps the translation of a text (a mail's body or subject) into a language (its code, such as "de"). */
    public synchronized void addTranslation(String text, String language, String translation) {
        translations.put(language + "\n" + text, translation);
    }

    /** The kept translation of the text into the language, or null when none is kept. */
    public synchronized String translation(String text, String language) {
        return translations.get(language + "\n" + text);
    }

    /** A setting of the mailbox, or null when never set. */
    public synchronized String setting(String address, String name) {
        Mailbox box = mailbox(address);
        return box == null ? null : box.settings.get(name);
    }

    /** Stores a setting of the mailbox; false when the address is not signed in. */
    public synchronized boolean putSetting(String address, String name, String value) {
        Mailbox box = mailbox(address);
        if (box == null) {
            return false;
        }
        box.settings.put(name, value);
        return true;
    }

    private List<Mail> found(String address, Collection<String> serverIds) {
        List<Mail> list = new ArrayList<>();
        Mailbox box = mailbox(address);
        if (box != null && serverIds != null) {
            for (String id : serverIds) {
                Mail mail = box.mails.get(id);
                if (mail != null) {
                    list.add(mail);
                }
            }
        }
        return list;
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private static List<Address> copy(List<Address> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static List<Collection<Address>> listOf(List<Address> to, List<Address> cc, List<Address> bcc) {
        List<Collection<Address>> lists = new ArrayList<>();
        lists.add(copy(to));
        lists.add(copy(cc));
        lists.add(copy(bcc));
        return lists;
    }

    private static String domainOf(String address) {
        int at = address.lastIndexOf('@');
        return at < 0 ? "localhost" : address.substring(at + 1);
    }
}
