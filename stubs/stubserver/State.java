// Part of the replacement of the app's REST API server (see ApiServer): its in-memory state,
// loaded from seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory state of the API server's replacement (see ApiServer), loaded from seed.json, and the
 * JSON views of it in the shapes the app's response models read. Dates in the seed are relative
 * ("daysAgo"), so the data always looks recent.
 */
final class State {

    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static class Category { int id; String name; }
    static class City { int id; String name; }
    static class Region { int id; String name; List<City> cities = new ArrayList<>(); }
    static class Country { int id; String name; List<Region> states = new ArrayList<>(); }

    static class User {
        int id; String email, password, fullName, displayName, zip = "", fbId, otherState = "", otherCity = "";
        Integer countryId, stateId, cityId;
        boolean subscribed; int registerVia = 2; int daysAgo;
        List<Integer> notifications = new ArrayList<>();
        transient byte[] picture; transient int pictureVersion; transient LocalDateTime created, lastLogin;
    }

    static class Joke {
        int id, userId, categoryId; String title = "", text = "", keywords = "", time = "09:00";
        int daysAgo; boolean approved = true;
        int likes, favs, ratingCount, views, flags;    // counts from people outside the seeded users
        double ratingAvg;
        Set<Integer> likedBy = new LinkedHashSet<>(), favBy = new LinkedHashSet<>();
        Map<Integer, Double> ratedBy = new LinkedHashMap<>();
        Map<Integer, String> flaggedBy = new LinkedHashMap<>();
        transient LocalDateTime posted;
    }

    static class Comment { int id, jokeId, userId, parentId; String text; int daysAgo; String time = "12:00"; transient LocalDateTime on; }
    static class Winner { int id, jokeId, place; double amount; int drawDaysAgo; transient LocalDateTime drawOn; }

    static class Seed {
        List<Category> categories; List<Country> countries; List<User> users; List<int[]> follows;
        List<Double> prizes; List<Joke> jokes; List<Comment> comments; List<Winner> winners; List<String> subscribers;
        Map<String, String> pages;    // static pages' HTML by name
    }

    final Seed s;
    final Set<String> follows = new LinkedHashSet<>();          // "follower>followed"
    final Set<String> guestSubscribers = new LinkedHashSet<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> resetCodes = new HashMap<>();      // lower-case e-mail -> code
    final Map<String, List<Integer>> randomOrders = new HashMap<>();
    final String base;

    State(String base) {
        this.base = base;
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json missing or unreadable", e);
        }
        LocalDateTime now = now();
        for (User u : s.users) u.created = now.toLocalDate().minusDays(u.daysAgo).atTime(10, 0);
        for (Joke j : s.jokes) j.posted = at(now, j.daysAgo, j.time);
        for (Comment c : s.comments) c.on = at(now, c.daysAgo, c.time);
        for (Winner w : s.winners) w.drawOn = now.toLocalDate().minusDays(w.drawDaysAgo).atStartOfDay();
        for (int[] f : s.follows) follows.add(f[0] + ">" + f[1]);
        guestSubscribers.addAll(s.subscribers);
    }

    private static LocalDateTime at(LocalDateTime now, int daysAgo, String time) {
        LocalDateTime t = now.toLocalDate().minusDays(daysAgo).atTime(LocalTime.parse(time));
        return t.isAfter(now) ? now : t;
    }

    /** Server times are UTC, as the app's DateTimeUtils reads them. */
    static LocalDateTime now() { return LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0); }

    static String fmt(LocalDateTime t) { return t == null ? "" : FMT.format(t); }

    // ---- look-ups ----
    User user(Integer id) { for (User u : s.users) if (id != null && u.id == id) return u; return null; }
    User userByEmail(String e) { for (User u : s.users) if (e != null && u.email.equalsIgnoreCase(e.trim())) return u; return null; }
    User userByFb(String fb) { for (User u : s.users) if (fb != null && !fb.isEmpty() && fb.equals(u.fbId)) return u; return null; }
    Joke joke(Integer id) { for (Joke j : s.jokes) if (id != null && j.id == id) return j; return null; }
    Comment comment(Integer id) { for (Comment c : s.comments) if (id != null && c.id == id) return c; return null; }
    Category category(int id) { for (Category c : s.categories) if (c.id == id) return c; return null; }
    Winner winnerOf(Joke j) { for (Winner w : s.winners) if (w.jokeId == j.id) return w; return null; }
    boolean follows(int a, int b) { return follows.contains(a + ">" + b); }
    int followers(int id) { int n = 0; for (String f : follows) if (f.endsWith(">" + id)) n++; return n; }
    int followings(int id) { int n = 0; for (String f : follows) if (f.startsWith(id + ">")) n++; return n; }
    int commentCount(int jokeId) { int n = 0; for (Comment c : s.comments) if (c.jokeId == jokeId) n++; return n; }
    static int nextId(List<?> l) {
        int max = 0;
        for (Object o : l) max = Math.max(max, o instanceof User ? ((User) o).id : o instanceof Joke ? ((Joke) o).id : ((Comment) o).id);
        return max + 1;
    }

    /** A joke can win this week's draw: approved, posted in the last 7 days, not a winner yet. */
    boolean eligible(Joke j) { return j.approved && winnerOf(j) == null && j.posted.isAfter(now().minusDays(7)); }
    int likes(Joke j) { return j.likes + j.likedBy.size(); }
    int favs(Joke j) { return j.favs + j.favBy.size(); }
    int flags(Joke j) { return j.flags + j.flaggedBy.size(); }
    double rating(Joke j) {
        double sum = j.ratingAvg * j.ratingCount; int n = j.ratingCount;
        for (double r : j.ratedBy.values()) { sum += r; n++; }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    /** Scheme-relative, as the app puts "http:" in front; absolute for Facebook users, with the marker the app looks for. */
    String picture(User u) {
        if (u == null) return "";
        String p = base + "/pics/" + u.id + "?v=" + u.pictureVersion;
        if (u.picture != null) return p.substring("http:".length());
        return u.fbId != null ? p + "&from=graph.facebook.com" : "";
    }

    // ---- JSON views ----
    Map<String, Object> jokeJson(Joke j, User viewer) {
        User a = user(j.userId); Category c = category(j.categoryId); Winner w = winnerOf(j);
        Integer me = viewer == null ? null : viewer.id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("JokeID", j.id);
        m.put("AmIFlagged", me != null && j.flaggedBy.containsKey(me));
        m.put("CanIRate", me != null && me != j.userId);
        m.put("UserID", j.userId);
        m.put("UserDisplayName", a == null ? "" : a.displayName);
        m.put("UserFullName", a == null ? "" : a.fullName);
        m.put("UserProfilePic", picture(a));
        m.put("CategoryID", j.categoryId);
        m.put("Category", c == null ? "" : c.name);
        m.put("Title", j.title);
        m.put("Joke", j.text);
        m.put("Keywords", j.keywords);
        m.put("DatePublished", fmt(j.posted));
        m.put("TotalComments", commentCount(j.id));
        m.put("TotalLikes", likes(j));
        m.put("TotalFavorite", favs(j));
        m.put("JokeRating", rating(j));
        m.put("LoggedInUserRating", me != null && j.ratedBy.containsKey(me) ? j.ratedBy.get(me) : 0.0);
        if (w != null) { m.put("RewardAmount", w.amount); m.put("RewardTypeID", w.place); }
        m.put("FullImagePath", picture(a));
        m.put("IsMyFavorite", me != null && j.favBy.contains(me));
        m.put("IsLiked", me != null && j.likedBy.contains(me));
        m.put("IsEligibleJoke", eligible(j));
        m.put("OfflineTotalLikes", 0);
        m.put("ApprovalStatus", j.approved ? 1 : 0);
        m.put("FlagCount", flags(j));
        m.put("PublicID", "J" + (1000 + j.id));
        m.put("ShareBaseURL", base + "/Joke/J" + (1000 + j.id));
        return m;
    }

    Map<String, Object> userJson(User u, User viewer, String sessionId) {
        Country co = null; Region st = null; City ci = null;
        for (Country c : s.countries) if (u.countryId != null && c.id == u.countryId) co = c;
        if (co != null) for (Region r : co.states) if (u.stateId != null && r.id == u.stateId) st = r;
        if (st != null) for (City c : st.cities) if (u.cityId != null && c.id == u.cityId) ci = c;
        boolean self = viewer != null && viewer.id == u.id;
        int jokes = 0, eligible = 0; double rewards = 0;
        for (Joke j : s.jokes) if (j.userId == u.id && (j.approved || self)) {
            jokes++;
            if (eligible(j)) eligible++;
            Winner w = winnerOf(j);
            if (w != null) rewards += w.amount;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserID", u.id);
        m.put("UserGuid", String.format("00000000-0000-4000-8000-%012d", u.id));
        m.put("RoleID", 2);
        m.put("RegisterVia", u.registerVia);
        m.put("RegistrationIP", "127.0.0.1");
        m.put("Email", u.email);
        m.put("ResetPassword", false);
        m.put("FullName", u.fullName == null ? "" : u.fullName);
        m.put("DisplayName", u.displayName == null ? "" : u.displayName);
        m.put("ProfilePicture", picture(u));
        m.put("CountryID", u.countryId == null ? 0 : u.countryId);
        m.put("StateID", u.stateId == null ? 0 : u.stateId);
        m.put("OtherState", u.otherState);
        m.put("City", u.cityId == null ? 0 : u.cityId);
        m.put("OtherCity", u.otherCity);
        m.put("ZipCode", u.zip == null ? "" : u.zip);
        m.put("LastLoginOn", fmt(u.lastLogin));
        m.put("IsLoggedIn", sessions.containsValue(u.id));
        m.put("FailedLoginAttempts", 0);
        m.put("CreatedOn", fmt(u.created));
        m.put("SessionId", sessionId == null ? "" : sessionId);
        m.put("CountryName", co == null ? "" : co.name);
        m.put("StateName", st == null ? "" : st.name);
        m.put("CityName", ci == null ? "" : ci.name);
        m.put("UserJokes", jokes);
        m.put("TotalRewards", rewards);
        m.put("MyEligibleTowinJokes", eligible);
        m.put("UserFollowers", followers(u.id));
        m.put("SubscriptionStatus", u.subscribed ? 1 : 2);
        m.put("UserFollowing", followings(u.id));
        m.put("IsFollowMe", viewer != null && follows(u.id, viewer.id));
        m.put("IFollowHim", viewer != null && follows(viewer.id, u.id));
        return m;
    }

    Map<String, Object> commentJson(Comment c) {
        User a = user(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CommentID", c.id);
        m.put("JokeID", c.jokeId);
        m.put("ParentID", c.parentId);
        m.put("Comment", c.text);
        m.put("CommentOn", fmt(c.on));
        m.put("UserID", c.userId);
        m.put("UserDisplayName", a == null ? "" : a.displayName);
        m.put("UserFullName", a == null ? "" : a.fullName);
        m.put("UserProfilePic", picture(a));
        return m;
    }

    private static final Pattern NUM = Pattern.compile("\\d+");

    /**
     * Reads a date however the app formats it: ISO (2024-05-01T13:00:00), year first with any
     * separators, month/day/year (day/month/year when the first number is over 12), with an
     * optional time and AM/PM, or epoch milliseconds. Null when empty or unreadable.
     */
    static LocalDateTime parseDate(String t) {
        if (t == null || t.trim().isEmpty()) return null;
        try {
            t = t.trim();
            if (t.matches("\\d{12,}")) return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(Long.parseLong(t)), java.time.ZoneId.systemDefault());
            List<Integer> n = new ArrayList<>(); List<String> g = new ArrayList<>();
            Matcher m = NUM.matcher(t);
            while (m.find()) { g.add(m.group()); n.add(Integer.parseInt(m.group())); }
            int y, mo, d;
            if (g.get(0).length() == 4) { y = n.get(0); mo = n.get(1); d = n.get(2); }
            else { y = n.get(2); if (n.get(0) > 12) { d = n.get(0); mo = n.get(1); } else { mo = n.get(0); d = n.get(1); } }
            if (y < 100) y += 2000;
            int h = n.size() > 3 ? n.get(3) : 0, mi = n.size() > 4 ? n.get(4) : 0, sec = n.size() > 5 ? n.get(5) : 0;
            String up = t.toUpperCase();
            if (up.contains("PM") && h < 12) h += 12;
            if (up.contains("AM") && h == 12) h = 0;
            return LocalDateTime.of(y, mo, d, Math.min(h, 23), Math.min(mi, 59), Math.min(sec, 59));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
