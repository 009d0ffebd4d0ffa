/*
 * Keeps the user's profile answers, daily picks, counters and a cached cards text as key-value
 * pairs in the app's default SharedPreferences, through one shared instance. Callers get the
 * object from getInstance and then use paired getters and setters, each tied to one string key
 * constant declared below. Every getter supplies its own default when its key is absent, so reads
 * made before any write return fixed values rather than failing. Every setter commits its change
 * with apply, so a later getter on the same instance sees the new value at once while the disk
 * write finishes in the background.
 */
package com.quameno.tarotreading.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class QuamenoPreferences {
    /**
     * Single instance shared by all callers. getInstance creates it on first use and keeps it for
     * the life of the process; it holds only the preferences object, not the Context.
     */
    private static QuamenoPreferences instance = null;

    /**
     * The string values of these constants are the keys saved on the device. Changing one makes
     * data already saved under the old key unreachable, so only the Java name can be renamed
     * freely. Each key must be read and written with one value type, since SharedPreferences
     * throws ClassCastException when a getter asks for a different type than the one stored.
     */
    private final String CONFIGURATION = "configuration";
    private final String PAYWALL = "paywall";
    private final String PAYWALL_V2 = "paywall_v2";
    private final String OFFERING = "offering";
    private final String OFFERING_V2 = "offering_v2";
    private final String IS_MIGRATION_FIRST_OPEN = "migration_first_open";
    private final String PAYWALL_ON_BOARDING = "onboarding_paywall";

    private final String PREMIUM = "premium";
    private final String CARDS = "cards";
    private final String CARDS_VERSION = "cards_version";
    private final String OPEN_COUNT = "open_count";
    private final String NAVIGATION_COUNT = "navigation_count";
    private final String ON_BOARDING_DONE = "on_boarding_done";
    private final String ON_BOARDING_PLUS_DONE = "on_boarding_plus_done";

    // Profile
    private final String PROFILE_LANGUAGE = "profile_language";
    private final String PROFILE_NAME = "profile_name";
    private final String PROFILE_FATE = "profile_fate";
    private final String PROFILE_COLORS = "profile_colors";
    private final String PROFILE_BIRTH_DATE_DAY = "profile_birth_date_day";
    private final String PROFILE_BIRTH_DATE_MONTH = "profile_birth_date_month";
    private final String PROFILE_BIRTH_DATE_YEAR = "profile_birth_date_year";
    private final String PROFILE_DATE_COMPLETED = "profile_date_completed";
    private final String PROFILE_HOROSCOPE_SIGN = "profile_horoscope_sign";
    private final String PROFILE_NUMBER = "profile_number";
    private final String PROFILE_BELIEVE_TAROT = "profile_believe_tarot";
    private final String PROFILE_NATURE = "profile_nature";
    private final String PROFILE_ANIMALS = "profile_animals";
    private final String PROFILE_WORRIES = "profile_worries";
    private final String PROFILE_FORTUNE = "profile_fortune";

    // Rate
    private final String RATE_DONE = "rate_done";

    /**
     * Keys for the values picked per day. No method in this class clears or refreshes them, so
     * whatever a caller last stored stays until it is overwritten.
     */
    private final String DAILY_LAST_DATE = "daily_card_date";
    private final String DAILY_CARD_POSITION = "daily_card_position";
    private final String DAILY_COLOR_POSITION = "daily_color_position";
    private final String DAILY_SOUL_MATE_SIGN = "daily_soul_mate_sign";

    private final String DAILY_MATCH_SIGN_ONE = "daily_match_sign_one";
    private final String DAILY_MATCH_SIGN_TWO = "daily_match_sign_two";
    private final String DAILY_MATCH_SIGN_THREE = "daily_match_sign_three";

    private final String DAILY_LUCKY_NUMBER_ONE = "daily_lucky_number_one";
    private final String DAILY_LUCKY_NUMBER_TWO = "daily_lucky_number_two";
    private final String DAILY_LUCKY_NUMBER_THREE = "daily_lucky_number_three";

    private final String DAILY_TAROT_ONE = "daily_tarot_one";
    private final String DAILY_TAROT_TWO = "daily_tarot_two";


    private final String DAILY_HOME_CARD_ONE = "daily_home_card_one";
    private final String DAILY_HOME_CARD_TWO = "daily_home_card_two";
    private final String DAILY_HOME_CARD_THREE = "daily_home_card_three";
    private final String DAILY_HOME_CARD_FOUR = "daily_home_card_four";
    private final String DAILY_HOME_CARD_FIVE = "daily_home_card_five";
    private final String DAILY_HOME_CARD_SIX = "daily_home_card_six";
    private final String DAILY_HOME_DESTINY_ONE = "daily_home_destiny_one";
    private final String DAILY_HOME_DESTINY_TWO = "daily_home_destiny_two";

    private final String DAILY_QUOTE = "daily_quote";

    /**
     * Set once in the constructor; every getter and setter reads or writes through it.
     */
    private SharedPreferences sharedPreferences;
    
    /**
     * Private, so instances come only from getInstance. The default preferences file belongs to
     * the application, so which context is passed does not change which file is opened.
     */
    private QuamenoPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    
    /**
     * Returns the shared instance, building it on the first call; the context passed on any later
     * call is ignored. For example, the first call with an activity opens the default preferences,
     * and a later call with another context returns that same object.
     */
    public static QuamenoPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new QuamenoPreferences(context);
        }

        return instance;
    }

    /**
     * Returns the stored cards text, or an empty string if setCards has never run, so isEmpty on
     * the result tells a caller that nothing is cached.
     */
    public String getCards() {
        return sharedPreferences.getString(CARDS, "");
    }

    /**
     * Replaces the whole stored text. Passing null removes the key, so getCards returns the empty
     * default again.
     */
    public void setCards(String cards) {
        sharedPreferences
                .edit()
                .putString(CARDS, cards)
                .apply();
    }

    public int getOpenCount() {
        return sharedPreferences.getInt(OPEN_COUNT, 0);
    }

    /**
     * Reads the current count (0 if absent), adds one and writes the result back. Example: on a
     * fresh install, the first call stores 1 and getOpenCount then returns 1. The read and the
     * write are separate steps, so each call builds on whatever value the instance holds at that
     * moment.
     */
    public void incrementOpenCount() {
        int openCount = sharedPreferences.getInt(OPEN_COUNT, 0);
        openCount++;

        sharedPreferences
                .edit()
                .putInt(OPEN_COUNT, openCount)
                .apply();
    }

    public int getNavigationCount() {
        return sharedPreferences.getInt(NAVIGATION_COUNT, 0);
    }

    /**
     * Uses the same read, add one, write steps as incrementOpenCount, but on its own key, so the
     * two counters move independently.
     */
    public void incrementNavigationCount() {
        int navigationCount = sharedPreferences.getInt(NAVIGATION_COUNT, 0);
        navigationCount++;

        sharedPreferences
                .edit()
                .putInt(NAVIGATION_COUNT, navigationCount)
                .apply();
    }

    /**
     * Returns the stored primitive boxed as a Boolean; the result is false until
     * setOnBoardingPlusDone stores a value.
     */
    public Boolean getOnBoardingPlusDone() {
        return sharedPreferences.getBoolean(ON_BOARDING_PLUS_DONE, false);
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException
     * and nothing is stored.
     */
    public void setOnBoardingPlusDone(Boolean onboarding) {
        sharedPreferences
                .edit()
                .putBoolean(ON_BOARDING_PLUS_DONE, onboarding)
                .apply();
    }

    // Profile
    public int getLanguage() {
        // Defaults to 1, not 0, when no language has been stored, so callers see language 1 before
        // any choice is made.
        int language = sharedPreferences.getInt(PROFILE_LANGUAGE, 1);
        return language;
    }

    public void setLanguage(int language) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_LANGUAGE, language)
                .apply();
    }
    
    public String getName() {
        String name = sharedPreferences.getString(PROFILE_NAME, "");
        return name;
    }
    
    public void setName(String name) {
        sharedPreferences
                .edit()
                .putString(PROFILE_NAME, name)
                .apply();
    }

    /**
     * Fate and color default to 0, the same as a stored 0, so these getters cannot tell an unset
     * value from a saved 0.
     */
    public int getFate() {
        int fate = sharedPreferences.getInt(PROFILE_FATE, 0);
        return fate;
    }

    public void setFate(int fate) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_FATE, fate)
                .apply();
    }
    
    public int getColor() {
        int color = sharedPreferences.getInt(PROFILE_COLORS, 0);
        return color;
    }
    
    public void setColor(int color) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_COLORS, color)
                .apply();
    }
    
    /**
     * Number and the answers that follow (believe tarot, nature, animals, worries, fortune)
     * default to -1. As long as callers never store -1, a result of -1 shows that the key has
     * never been written.
     */
    public int getNumber() {
        int number = sharedPreferences.getInt(PROFILE_NUMBER, -1);
        return number;
    }
    
    public void setNumber(int number) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_NUMBER, number)
                .apply();
    }

    public int getBelieveTarot() {
        int believeTarot = sharedPreferences.getInt(PROFILE_BELIEVE_TAROT, -1);
        return believeTarot;
    }

    public void setBelieveTarot(int believeTarot) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_BELIEVE_TAROT, believeTarot)
                .apply();
    }

    public int getNature() {
        int nature = sharedPreferences.getInt(PROFILE_NATURE, -1);
        return nature;
    }

    public void setNature(int nature) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_NATURE, nature)
                .apply();
    }

    public int getAnimals() {
        int animals = sharedPreferences.getInt(PROFILE_ANIMALS, -1);
        return animals;
    }

    public void setAnimals(int animals) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_ANIMALS, animals)
                .apply();
    }

    public int getWorries() {
        int worries = sharedPreferences.getInt(PROFILE_WORRIES, -1);
        return worries;
    }

    public void setWorries(int worries) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_WORRIES, worries)
                .apply();
    }

    public int getFortune() {
        int fortune = sharedPreferences.getInt(PROFILE_FORTUNE, -1);
        return fortune;
    }

    public void setFortune(int fortune) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_FORTUNE, fortune)
                .apply();
    }

    /**
     * The birth date parts default to day 1, month 0 and year 1990 until each setter runs. The
     * three parts are written under separate keys, so storing one date takes all three setter
     * calls before the saved parts match.
     */
    public int getBirthDateDay() {
        int birthDateDay = sharedPreferences.getInt(PROFILE_BIRTH_DATE_DAY, 1);
        return birthDateDay;
    }
    
    public void setBirthDateDay(int birthDateDay) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_BIRTH_DATE_DAY, birthDateDay)
                .apply();
    }
    
    public int getBirthDateMonth() {
        int birthDateMonth = sharedPreferences.getInt(PROFILE_BIRTH_DATE_MONTH, 0);
        return birthDateMonth;
    }
    
    public void setBirthDateMonth(int birthDateMonth) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_BIRTH_DATE_MONTH, birthDateMonth)
                .apply();
    }
    
    public int getBirthDateYear() {
        int birthDateYear = sharedPreferences.getInt(PROFILE_BIRTH_DATE_YEAR, 1990);
        return birthDateYear;
    }
    
    public void setBirthDateYear(int birthDateYear) {
        sharedPreferences
                .edit()
                .putInt(PROFILE_BIRTH_DATE_YEAR, birthDateYear)
                .apply();
    }

    /**
     * Returns false until setDateCompleted stores true. It is kept apart from the three birth date
     * keys, because their defaults alone cannot show whether a date was entered.
     */
    public Boolean getDateCompleted() {
        Boolean dateCompleted = sharedPreferences.getBoolean(PROFILE_DATE_COMPLETED, false);
        return dateCompleted;
    }

    /**
     * As with setOnBoardingPlusDone, a null argument fails during unboxing instead of being
     * stored.
     */
    public void setDateCompleted(Boolean dateCompleted) {
        sharedPreferences
                .edit()
                .putBoolean(PROFILE_DATE_COMPLETED, dateCompleted)
                .apply();
    }
    
    /**
     * Returns an empty string until a sign is stored. This sign is kept as text, unlike the int
     * soul mate and match signs in the daily section.
     */
    public String getSign() {
        String sign = sharedPreferences.getString(PROFILE_HOROSCOPE_SIGN, "");
        return sign;
    }
    
    public void setSign(String sign) {
        sharedPreferences
                .edit()
                .putString(PROFILE_HOROSCOPE_SIGN, sign)
                .apply();
    }

    // Daily
    public long getDailyLastDate() {
        // Returns 0 until setDailyLastDate stores a value. The value is a long, and this class
        // applies no unit or conversion to it.
        return sharedPreferences.getLong(DAILY_LAST_DATE, 0);
    }

    public void setDailyLastDate(long lastDate) {
        sharedPreferences
                .edit()
                .putLong(DAILY_LAST_DATE, lastDate)
                .apply();
    }

    /**
     * The daily card and color positions both default to 0, which looks the same as a stored 0.
     */
    public int getDailyCardPosition() {
        return sharedPreferences.getInt(DAILY_CARD_POSITION, 0);
    }

    public void setDailyCardPosition(int cardPosition) {
        sharedPreferences
                .edit()
                .putInt(DAILY_CARD_POSITION, cardPosition)
                .apply();
    }

    public int getDailyColorPosition() {
        return sharedPreferences.getInt(DAILY_COLOR_POSITION, 0);
    }

    public void setDailyColorPosition(int colorPosition) {
        sharedPreferences
                .edit()
                .putInt(DAILY_COLOR_POSITION, colorPosition)
                .apply();
    }

    /**
     * The soul mate sign and the three match signs default to 0. Each of the four has its own key,
     * and nothing here checks that they differ.
     */
    public int getSoulMateSign() {
        return sharedPreferences.getInt(DAILY_SOUL_MATE_SIGN, 0);
    }

    public void setSoulMateSign(int soulMateSign) {
        sharedPreferences
                .edit()
                .putInt(DAILY_SOUL_MATE_SIGN, soulMateSign)
                .apply();
    }

    public int getMatchSignOne() {
        return sharedPreferences.getInt(DAILY_MATCH_SIGN_ONE, 0);
    }

    public void setMatchSignOne(int matchSign) {
        sharedPreferences
                .edit()
                .putInt(DAILY_MATCH_SIGN_ONE, matchSign)
                .apply();
    }

    public int getMatchSignTwo() {
        return sharedPreferences.getInt(DAILY_MATCH_SIGN_TWO, 0);
    }

    public void setMatchSignTwo(int matchSign) {
        sharedPreferences
                .edit()
                .putInt(DAILY_MATCH_SIGN_TWO, matchSign)
                .apply();
    }

    public int getMatchSignThree() {
        return sharedPreferences.getInt(DAILY_MATCH_SIGN_THREE, 0);
    }

    public void setMatchSignThree(int matchSign) {
        sharedPreferences
                .edit()
                .putInt(DAILY_MATCH_SIGN_THREE, matchSign)
                .apply();
    }

    /**
     * The three lucky numbers each default to 0, so all three read as the same value until
     * something is stored.
     */
    public int getDailyLuckyNumberOne() {
        return sharedPreferences.getInt(DAILY_LUCKY_NUMBER_ONE, 0);
    }

    public void setDailyLuckyNumberOne(int luckyNumber) {
        sharedPreferences
                .edit()
                .putInt(DAILY_LUCKY_NUMBER_ONE, luckyNumber)
                .apply();
    }

    public int getDailyLuckyNumberTwo() {
        return sharedPreferences.getInt(DAILY_LUCKY_NUMBER_TWO, 0);
    }

    public void setDailyLuckyNumberTwo(int luckyNumber) {
        sharedPreferences
                .edit()
                .putInt(DAILY_LUCKY_NUMBER_TWO, luckyNumber)
                .apply();
    }

    public int getDailyLuckyNumberThree() {
        return sharedPreferences.getInt(DAILY_LUCKY_NUMBER_THREE, 0);
    }

    public void setDailyLuckyNumberThree(int luckyNumber) {
        sharedPreferences
                .edit()
                .putInt(DAILY_LUCKY_NUMBER_THREE, luckyNumber)
                .apply();
    }



    /**
     * Tarot one and two default to 0 and 1, so the pair already differs before any value is
     * stored.
     */
    public int getDailyTarotOne() {
        return sharedPreferences.getInt(DAILY_TAROT_ONE, 0);
    }

    public void setDailyTarotOne(int tarotCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_TAROT_ONE, tarotCard)
                .apply();
    }

    public int getDailyTarotTwo() {
        return sharedPreferences.getInt(DAILY_TAROT_TWO, 1);
    }

    public void setDailyTarotTwo(int tarotCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_TAROT_TWO, tarotCard)
                .apply();
    }

    /**
     * The six home cards default to 0 through 5 in order (card one is 0, card six is 5), giving
     * six different values until setters replace them. The setters do not check that stored values
     * stay distinct.
     */
    public int getDailyHomeCardOne() {
        return sharedPreferences.getInt(DAILY_HOME_CARD_ONE, 0);
    }

    public void setDailyHomeCardOne(int homeCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_CARD_ONE, homeCard)
                .apply();
    }

    public int getDailyHomeCardTwo() {
        return sharedPreferences.getInt(DAILY_HOME_CARD_TWO, 1);
    }

    public void setDailyHomeCardTwo(int homeCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_CARD_TWO, homeCard)
                .apply();
    }

    public int getDailyHomeCardThree() {
        return sharedPreferences.getInt(DAILY_HOME_CARD_THREE, 2);
    }

    public void setDailyHomeCardThree(int homeCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_CARD_THREE, homeCard)
                .apply();
    }

    public int getDailyHomeCardFour() {
        return sharedPreferences.getInt(DAILY_HOME_CARD_FOUR, 3);
    }

    public void setDailyHomeCardFour(int homeCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_CARD_FOUR, homeCard)
                .apply();
    }

    public int getDailyHomeCardFive() {
        return sharedPreferences.getInt(DAILY_HOME_CARD_FIVE, 4);
    }

    public void setDailyHomeCardFive(int homeCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_CARD_FIVE, homeCard)
                .apply();
    }

    public int getDailyHomeCardSix() {
        return sharedPreferences.getInt(DAILY_HOME_CARD_SIX, 5);
    }

    public void setDailyHomeCardSix(int homeCard) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_CARD_SIX, homeCard)
                .apply();
    }

    /**
     * The destiny slots default to 1 and 2, so they start at 1, unlike the home cards, which start
     * at 0.
     */
    public int getDailyHomeDestinyOne() {
        return sharedPreferences.getInt(DAILY_HOME_DESTINY_ONE, 1);
    }

    public void setDailyHomeDestinyOne(int homeDestiny) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_DESTINY_ONE, homeDestiny)
                .apply();
    }

    public int getDailyHomeDestinyTwo() {
        return sharedPreferences.getInt(DAILY_HOME_DESTINY_TWO, 2);
    }

    public void setDailyHomeDestinyTwo(int homeDestiny) {
        sharedPreferences
                .edit()
                .putInt(DAILY_HOME_DESTINY_TWO, homeDestiny)
                .apply();
    }

    /**
     * Returns a fixed built-in quote when none has been stored. setDailyQuote replaces it, and
     * storing null removes the key so this default comes back.
     */
    public String getDailyQuote() {
        return sharedPreferences.getString(DAILY_QUOTE, "All our dreams can come true if we have the courage to pursue them.\n- Walt Disney");
    }

    public void setDailyQuote(String quote) {
        sharedPreferences
                .edit()
                .putString(DAILY_QUOTE, quote)
                .apply();
    }

 }
