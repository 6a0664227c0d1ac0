// Stand-in for Minecraft's HoverEvent: what hovering a piece of chat text shows (text only here).
package net.minecraft.network.chat;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) { this.action = action; this.value = value; }
    public Action<?> getAction() { return action; }
    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> a) { return action == a ? (T) value : null; }
    @Override public boolean equals(Object o) { return o instanceof HoverEvent h && h.action == action && h.value.equals(value); }
    @Override public int hashCode() { return action.hashCode() * 31 + value.hashCode(); }
    @Override public String toString() { return "HoverEvent{action=" + action + ", value='" + value + "'}"; }

    public static class Action<T> {
        /**
         * Only the show_text action exists in this stub; Minecraft also defines show_item and
         * show_entity.
         */
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
        public static final Action<Component> f_130831_ = SHOW_TEXT;
        private final String name;
        public Action(String name) { this.name = name; }
        public String getName() { return name; }
        @Override public String toString() { return "<action " + name + ">"; }
    }
}
