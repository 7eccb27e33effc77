/*
 * Keeps the hint text for the levels as one public static String array, filled once when the class
 * loads; nothing in this class reads or changes it after that, so any ordering rule lives with the
 * code that indexes it.
 */
package com.la.apps.whodies;

/**
 * Holds only static data, so hints is reached through the class name and no instance is needed.
 */
public class Hints {

    /**
     * 72 entries, indices 0 to 71; any other index throws ArrayIndexOutOfBoundsException. Where
     * the two can be compared, index n - 1 fits level n in GravityLevels: index 25 names Mars
     * gravity as set for level 26, index 34 a pull from northeast as level 35 adds an x component,
     * and index 56 an upside-down device as level 57 reverses gravity. The last twelve, indices 60
     * to 71, describe gravity changing over five seconds, while GravityLevels sets only fixed
     * values. Texts repeat, such as indices 2 and 9 or the wormhole line at 43, 44 and 54, so a
     * hint cannot identify its level.
     */
    public static String[] hints =new String[]{
            "The heavy rock will roll down the slide.", "Heavier objects usually don't move when hit by lightweight objects.", "The object will be 180 degrees rotated after moving the same meters as its width.", "The triangle will probably bounce to the left...", "The triangle will probably bounce up to 5.5 meters height.", "The triangle will probably bounce up to 10 meters height.",
            "A pendulum has a restoring force proportional to its equilibrium displacement.", "The rock is slightly adjusted to the left...", "Those little rocks are heavy all together...","The object will be 180 degrees rotated after moving the same meters as its width.","Will the rectangles open the gate?",
            "The triangles are lightweight now...", "The triangle will probably bounce up to 6 meters height...", "The rock is slightly adjusted to the right...", "It takes a while for the rock to reach the moving object...", "Person A and B are at higher risk." ,"Concentration and patience will help you achieve your goals in life...",
                "The rock is not uniformly round.", "More hills mean less chance to reach the end.", "Notice the triangle!", "More obstacles mean less chance to reach the end.", "This is simpler than it looks.", "The triangle will reach for sure. The rest is up to you.", "I would bet for the left hand side.",
                    "The rock will travel through the wormhole.", "This is the gravity as it is on Mars.", "The restoring force of a pendulum is still proportional.", "This highly depends on your timing.", "The white objects will rotate accordingly.", "The mills will rotate when hit by the rock." ,"Some things are irrelevant here.",
            "Watch the gravity and calculate the timing.", "If the second rock falls then it becomes an obstacle!", "Watch the gravity and your timing!","The gravity pulls from northeast.", "The rock maintains velocity through the wormhole." ,"There are only two possible scenarios here.",
                "Just try your timing.", "The velocity of the rock is only vertical.", "Watch the gravity and adjust your timing.","Really heavy rock but low velocity." ,"Think twice before you select...","The velocity remains therefore think higher!","Wormholes are bi-directional!",
                    "Wormholes are bi-directional!","The higher the wormhole the better your chances!","This might take a while...", "This is a gift :)", "The elasticity of the rubber will make the rock bounce.",
                        "Only one person dies.", "Watch and adjust your timing.", "Watch and adjust your timing.", "The velocity is maintained through the wormhole.", "The velocity is maintained through the wormhole." ,"Wormholes are bi-directional!",
            "More obstacles, more chance to hit the first two.", "Turn your device upside down...","There are many scenarios. Pick the best.","Better chances when the wormhole is lower.", "Everyone dies!", "Gravity increases by 0.2g for 5 seconds then decreases!",
            "Gravity decreases by 0.2g for 5 seconds then increases!","Gravity increases by 0.2g for 5 seconds then decreases!","Gravity decreases by 0.2g for 5 seconds then increases!","Gravity increases by 0.2g for 5 seconds then decreases!","Gravity decreases by 0.2g for 5 seconds then increases!",
            "Gravity increases by 0.4g for 5 seconds then decreases!","Gravity decreases by 0.2g for 5 seconds then increases!","Gravity increases by 0.4g for 5 seconds then decreases!","Gravity decreases by 0.2g for 5 seconds then increases!",
            "Gravity increases by 0.2g for 5 seconds then decreases!","Gravity decreases by 0.2g for 5 seconds then increases!"
    };}
