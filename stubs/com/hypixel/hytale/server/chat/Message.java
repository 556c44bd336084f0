package com.hypixel.hytale.server.chat;

/**
 * Message class for Hytale chat messages.
 */
public class Message {

    private final String content;
    private ChatColor color;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strikethrough;

    private Message(String content) {
        this.content = content;
        this.color = ChatColor.WHITE;
        this.bold = false;
        this.italic = false;
        this.underline = false;
        this.strikethrough = false;
    }

    /**
     * Create a raw message with no formatting.
     */
    public static Message raw(String text) {
        return new Message(text);
    }

    /**
     * Create a formatted message.
     */
    public static Message of(String text, ChatColor color) {
        Message msg = new Message(text);
        msg.color = color;
        return msg;
    }

    /**
     * Set the color of this message.
     */
    public Message color(ChatColor color) {
        // Unlike param and append, the styling setters mutate and return this same instance.
        this.color = color;
        return this;
    }

    /**
     * Make this message bold.
     */
    public Message bold() {
        this.bold = true;
        return this;
    }

    /**
     * Set whether this message is bold.
     */
    public Message bold(boolean bold) {
        this.bold = bold;
        return this;
    }

    /**
     * Make this message italic.
     */
    public Message italic() {
        this.italic = true;
        return this;
    }

    /**
     * Set whether this message is italic.
     */
    public Message italic(boolean italic) {
        this.italic = italic;
        return this;
    }

    /**
     * Make this message underlined.
     */
    public Message underline() {
        this.underline = true;
        return this;
    }

    /**
     * Make this message strikethrough.
     */
    public Message strikethrough() {
        this.strikethrough = true;
        return this;
    }

    /**
     * Return a copy with {key} replaced by the given value.
     */
    public Message param(String key, Object value) {
        // Replaces every occurrence of the placeholder; a null value becomes the text "null".
        String newContent = content.replace("{" + key + "}", String.valueOf(value));
        // A new message is built so the original stays unchanged and can be reused as a template.
        Message newMsg = new Message(newContent);
        newMsg.color = this.color;
        newMsg.bold = this.bold;
        newMsg.italic = this.italic;
        newMsg.underline = this.underline;
        newMsg.strikethrough = this.strikethrough;
        return newMsg;
    }

    /**
     * Append another message to this one.
     */
    public Message append(Message other) {
        // The result takes only this message's formatting; the other's color and styles are lost.
        Message combined = new Message(this.content + other.content);
        combined.color = this.color;
        combined.bold = this.bold;
        combined.italic = this.italic;
        combined.underline = this.underline;
        combined.strikethrough = this.strikethrough;
        return combined;
    }

    /**
     * Append raw text to this message.
     */
    public Message append(String text) {
        return append(Message.raw(text));
    }

    public String getContent() {
        return content;
    }

    public ChatColor getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    @Override
    public String toString() {
        return content;
    }
}
