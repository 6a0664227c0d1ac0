// Stand-in for Minecraft's GoalSelector: holds goals by priority, starts usable ones, ticks and stops running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) { goals.add(new Entry(priority, goal)); goals.sort(Comparator.comparingInt(e -> e.priority)); }
    public void m_25352_(int priority, Goal goal) { addGoal(priority, goal); }
    public void removeGoal(Goal goal) { goals.removeIf(e -> { if (e.goal == goal && e.running) { e.running = false; goal.stop(); } return e.goal == goal; }); }
    public void removeAllGoals(Predicate<Goal> filter) { new ArrayList<>(goals).stream().filter(e -> filter.test(e.goal)).forEach(e -> removeGoal(e.goal)); }
    public List<Goal> getRunningGoals() { return goals.stream().filter(e -> e.running).map(e -> e.goal).toList(); }
    public List<Goal> getAvailableGoals() { return goals.stream().map(e -> e.goal).toList(); }

    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.canContinueToUse()) { e.running = false; e.goal.stop(); }
        for (Entry e : goals) {
            if (e.running || !e.goal.canUse()) continue;
            boolean free = true;
            for (Entry o : goals) {
                if (o.running && o != e && !java.util.Collections.disjoint(o.goal.getFlags(), e.goal.getFlags())) {
                    // Each interruptable conflicting goal is stopped as soon as it is found, even
                    // if a later conflict then blocks the start; Minecraft's GoalSelector checks
                    // all conflicts before stopping any.
                    if (o.priority > e.priority && o.goal.isInterruptable()) { o.running = false; o.goal.stop(); } else { free = false; break; }
                }
            }
            if (free) { e.running = true; e.goal.start(); }
        }
        for (Entry e : goals) if (e.running) e.goal.tick();
    }

    private static final class Entry {
        final int priority; final Goal goal; boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }
}
