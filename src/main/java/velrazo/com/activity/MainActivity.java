/*
 * Runs the app's main screen: a Persian-calendar clock refreshed from a background thread, a
 * navigation drawer, a three-page ViewPager tied to a bottom bar with a sliding indicator, and a
 * spinner of the security systems stored in SystemSecurityTbl. When their tables are empty it
 * seeds LogTbl and SmsCodeTbl, and it creates four RelayTbl rows for the current mobile number
 * when that number has none. Picking a system in the spinner stores its mobile and SIM number in
 * the "mobile" preferences, posts an ongoing status notification with two action buttons, and
 * repeats the relay check. saveLog turns a compact character-coded message into numbered readable
 * lines using the label tables held in the fields, with codeAt guarding every lookup.
 */
package velrazo.com.activity;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import velrazo.com.R;
import velrazo.com.adapter.CustomSpinnerSystemAdapter;
import velrazo.com.adapter.ViewPagerAdapter;
import velrazo.com.model.LogTbl;
import velrazo.com.model.MessageOut;
import velrazo.com.model.RelayTbl;
import velrazo.com.model.SmsCodeTbl;
import velrazo.com.model.SystemSecurityTbl;
import velrazo.com.util.CheckInternet;
import velrazo.com.util.dialogs.SystemDialogs;
import velrazo.com.util.getMobile;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Fields are filled in onCreate and then shared with the anonymous listeners it registers, so
 * those listeners rely on onCreate having run first. code_0, code_1, code_2 and log_cpde are read
 * only by saveLog.
 */
public class MainActivity extends AppCompatActivity {

    // navigation drawer
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Button drawerButton;
    Toolbar toolbar;
    TextView textClock, date;
    Typeface font;
    Date currentTime;
    NumberFormat formatter;
    String m;
    String h;
    int status;

    // nav_bottom
    RelativeLayout homeBtn, relayBtn, simBtn, settingBtn;
    /**
     * View under the bottom bar that moveIndicator slides beneath the selected button.
     */
    private View indicator;
    /**
     * Screen x of the button the indicator was last animated to. It starts at 0 and becomes the
     * start offset of the next animation, so each slide begins where the previous one ended.
     */
    private float indicatorX;

    Typeface typeface;
    OkHttpClient client;
    private static final String BOOF_DATA_URL = "https://data-host.example/boof/boof_data.php";
    Spinner securitySpinner;
    /**
     * Filled together from the stored systems, so index i in securitySysytemList, mobiles and
     * simNumbers describes the system at spinner position i. They stay null when no system is
     * stored.
     */
    ArrayList<String> securitySysytemList;
    ArrayList<String> mobiles;
    ArrayList<Integer> simNumbers;
    /**
     * Background thread that posts a clock refresh every 30 seconds; onDestroy interrupts it so
     * its sleep throws and run returns.
     */
    Thread clockThread;

    public MainActivity() {
        status = -1;
    }

    /**
     * Labels for a record's first code, indexed in saveLog by character value minus 32. Index 0
     * and the empty entries give blank or empty text, and codeAt turns any index past the end into
     * an empty string. Some entries contain a LOG tag that saveLog later collapses through
     * log_cpde.
     */
    String[] code_0 = {
            " ",
            "دستگاه کاملا فعال",
            "دستگاه کاملا غیر فعال",
            "بخش یک فعال",
            "بخش دو فعال",
            "بخش یک غیر فعال",
            "بخش دو غیر فعال",
            "آلارم سرقت",
            "آلارم حریق",
            "آلارم زورگیری و حالت اضطراری",
            "ورود به منو تنظیمات ",
            "تنظیم ساعت و تاریخ دستی",
            "فعال شدن زون  سیمی",
            "غیر فعال شدن زون سیمی",
            "ثبت کردن زون بی سیم",
            "حذف زون بی سیم",
            "فعال شدن زون بی سیم",
            "غیر فعال شدن زون بی سیم",
            "تنظيم زون سیمی و بی سیم",
            "ثبت ریموت",
            "حذف ریموت ",
            "فعال کردن ریموت",
            "غیره فعال کردن ریموت",
            "تنظیم دسترسی ریموت",
            "فعال شدن رله لحظه ای",
            "غیر فعال شدن رله",
            "فعال شدن نرم افزاری رله",
            "غیر فعال شدن نرم افزاری رله",
            "عملیات رمز",
            "تنظیم محدوده  کاربر",
            "فعال کردن کاربر",
            "غیر فعال کردن کاربر",
            "حذف مخاطب",
            "تعریف یا اصلاح مخاطب",
            "فعال شدن مخاطب ",
            "غیر فعال شدن مخاطب",
            "تنظیم دسترسی مخاطب",
            "فعال شدن نرم افزاری  تمام  ...",
            "غیره فعال شدن نرم افزاری تمام  ...",
            "حذف تمام ...",
            "فعال شدن رله دائمی",
            "وضعیت انتن دهی سیم کارت",
            "ورود رمز اشتباه  از طریق پیامک",
            "بخش 1 فعال بخش 2 غير فعال",
            "بخش 1 غير فعال بخش 2 فعال",
            "بخش 1 و 2 غير فعال",
            "بخش 1 و 2 فعال",
            "",
            "",
            "",
            "",
            "ارسال شارژ دوره ای سیم کارت",
            "LOG 0001 = راه اندازی دوره ای سیم کارت",
            "شبکه سیم کارت پایدار شد",
            "تنظیم ساعت و تاریخ خودکار",
            "عدم وجود شبکه سیم کارت",
            "فعال شدن سیم کارت  ",
            "غیر فعال شدن سیم کارت",
            "تنظیم هشدار های کلی دستگاه",
            "تنظیم  بلنگو و آژیر",
            "غیر فعال کردن کلی تجهیزات بی سیم",
            "فعال کردن کلی تجهیزات  بی سیم",
            "تماس دوره ای خودکار",
            "استعلام شارژ سیم کارت به صورت دستی",
            "ورود رمز اشتباه از طریق صفحه کلید",
            "ورود رمز اشتباه از طریق تلفن",
            "قطع سیم بلندگو",
            "سوختن فیوز ",
            "درست شدن فیوز",
            "کم شدن باطری",
            "کمبود شدید شارژ  یا خرابی باطری",
            "باز شدن درب دستگاه",
            "قطع برق",
            "وصل برق",
            "قطع تلفن",
            "وصل تلفن",
            "اشغال تلفن بیش از بازه زمانی مجاز ",
            "بازیابی رمز مدیر 1",
            "گزارش ریست به علت   Error_Handler LOG 0002",
            "گزارش ریست به علت HardFault LOG 0003",
            "گزارش ریست به علت   MemManage LOG 0004",
            "گزارش ریست به علت   BusFault LOG 0005",
            "گزارش ریست به علت   UsageFault LOG 0006",
            "راه اندازی مجدد",
            "بازیابی تنظیمات کارخانه",
            "فعال کردن خط تلفن",
            "غیر فعال کردن خط تلفن",
            "بسته شدن درب دستگاه",
            "وصل سیم بلندگو",
            "درخواست گزارش وقایع",
            "استعلام وضعیت دستگاه",
            "تنظیم مشخصات کلی تماس",
            "", "", "", ""

    };

    /**
     * Labels for the second code of a five-character record, looked up through codeAt with
     * character value minus 32. Only some branches of saveLog's second-character step use them.
     */
    String[] code_1 = {
            " ",
            "مخاطب 1",
            "مخاطب 2",
            "مخاطب 3",
            "مخاطب 4",
            "مخاطب 5",
            "مخاطب 6",
            "مخاطب 7",
            "مخاطب 8",
            "مخاطب 9",
            "مخاطب 10",
            "مخاطب 11",
            "مخاطب 12",
            "مخاطب 13",
            "مخاطب 14",
            "مخاطب 15",
            "محدود تلفن مدیر 1",
            "محدود تلفن مدیر 2",
            "محدود تلفن مدیر 3",
            "محدود تلفن کاربر 1",
            "محدود تلفن کاربر 2",
            "محدود تلفن کاربر 3",
            "محدود تلفن کاربر 4",
            "از طریق صفحه کلید مدیر 1",
            "از طریق صفحه کلید مدیر 2",
            "از طریق صفحه کلید مدیر 3",
            "از طریق صفحه کلید کاربر 1",
            "از طریق صفحه کلید کاربر 2",
            "از طریق صفحه کلید کاربر 3",
            "از طریق صفحه کلید کاربر 4",
            "",
            "",
            "",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق پیامک مدیر 1",
            "از طریق پیامک مدیر 2",
            "از طریق پیامک مدیر 3",
            "از طریق پیامک کاربر 1",
            "از طریق پیامک کاربر 2",
            "از طریق پیامک کاربر 3",
            "از طریق پیامک کاربر 4",
            "",
            "خودکار",
            "دستی",
            "رله 1",
            "رله 2",
            "رله 3",
            "رله 4",
            ""

    };

    /**
     * Labels for the third code of a five-character record. saveLog uses them only when that code
     * is below 83 and the record's first code is neither 41 nor in the range 33 to 58.
     */
    String[] code_2 = {
            " ",
            "زون بی سیم 1",
            "زون بی سیم 2",
            "زون بی سیم 3",
            "زون بی سیم 4",
            "زون بی سیم 5",
            "زون بی سیم 6",
            "زون بی سیم 7",
            "زون بی سیم 8",
            "زون بی سیم 9",
            "زون بی سیم 10",
            "زون بی سیم 11",
            "زون بی سیم 12",
            "زون بی سیم 13",
            "زون بی سیم 14",
            "زون بی سیم 15",
            "زون بی سیم 16",
            "زون بی سیم 17",
            "زون بی سیم 18",
            "زون بی سیم 19",
            "زون بی سیم 20",
            "زون بی سیم 21",
            "زون بی سیم 22",
            "زون بی سیم 23",
            "زون بی سیم 24",
            "زون بی سیم 25",
            "زون بی سیم 26",
            "زون بی سیم 27",
            "زون بی سیم 28",
            "زون بی سیم 29",
            "زون بی سیم 30",
            "همه زون های بی سیم",
            "همه زون های سیمی",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "از طریق ریمتوت",
            "زون سیمی 1",
            "زون سیمی 2",
            "زون سیمی 3",
            "زون سیمی 4",
            "همه مخاطبان",
            "همه کاربران",
            "همه ریموت ها",
            "",
            "",
            "",
            "",
            "رله ها",
            "رله 1",
            "رله 2",
            "رله 3",
            "رله 4",
            "مدیر 1",
            "مدیر 2",
            "مدیر 3",
            "کاربر 1",
            "کاربر 2",
            "کاربر 3",
            "کاربر 4",
            ""

    };

    /**
     * Tags that saveLog searches in array order. When a record's text contains one, the whole text
     * is replaced by a fixed prefix plus that tag, and the first match in this order wins.
     */
    String[] log_cpde = {
            "LOG 0001",
            "LOG 0002",
            "LOG 0003",
            "LOG 0004",
            "LOG 0005",
            "LOG 0006",
            "LOG 0007",
            "LOG 0008",
            "LOG 0009",
            "LOG 0010",
            "LOG 0011",
            "LOG 0012",
            "LOG 0013",
            "LOG 0014",
            "LOG 0015",
            "LOG 0016",
            "LOG 0017",
            "LOG 0018",
            "LOG 0019",
            "LOG 0020",
            "LOG 0021",
            "LOG 0022",
            "LOG 0023",
            "LOG 0024",
            "LOG 0025",
            "LOG 0026",
            "LOG 0027",
            "LOG 0028",
            "LOG 0029",
            "LOG 0030",
            "LOG 0031",
            "LOG 0032",
            "LOG 0033",
            "LOG 0034",
            "LOG 0035",
            "LOG 0036",
            "LOG 0037",
            "LOG 0038",
            "LOG 0039",
            "LOG 0040",
            "LOG 0041",
            "LOG 0042",
            "LOG 0043",
            "LOG 0044",
            "LOG 0045",
            "LOG 0046",
            "LOG 0047",
            "LOG 0048",
            "LOG 0049",
            "LOG 0050",
            "LOG 0051",
            "LOG 0052",
            "LOG 0053",
            "LOG 0054",
            "LOG 0055",
            "LOG 0056",
            "LOG 0057",
            "LOG 0058",
            "LOG 0059",
            "LOG 0060",
            "LOG 0061",
            "LOG 0062",
            "LOG 0063",
            "LOG 0064",
            "LOG 0065",
            "LOG 0066",
            "LOG 0067",
            "LOG 0068",
            "LOG 0069",
            "LOG 0070",
            "LOG 0071",
            "LOG 0072",
            "LOG 0073",
            "LOG 0074",
            "LOG 0075",
            "LOG 0076",
            "LOG 0077",
            "LOG 0078",
            "LOG 0079",
            "LOG 0080",
            "LOG 0081",
            "LOG 0082",
            "LOG 0083",
            "LOG 0084",
            "LOG 0085",
            "LOG 0086",
            "LOG 0087",
            "LOG 0088",
            "LOG 0089",
            "LOG 0090",
            "LOG 0091",
            "LOG 0092",
            "LOG 0093",
            "LOG 0094",
            "LOG 0095",
            "LOG 0096",
            "LOG 0097",
            "LOG 0098",
            "LOG 0099",
    };

    /**
     * Builds the screen in this order: content view, permission request, views, clock, table
     * seeding, preferences, drawer, spinner, then pager and bottom bar. selectButton and
     * moveIndicator read homeBtn, relayBtn, settingBtn and indicator, so those views must be found
     * before the pager section calls them for the home button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_maib_activity);

        // From Android 13 (TIRAMISU) posting notifications needs a runtime grant. The request is
        // made on every launch where the grant is still missing, with request code 1, and onCreate
        // goes on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1);
            }
        }

        // bottom nav_bottom
        indicator = findViewById(R.id.indicator);
        homeBtn = findViewById(R.id.home_nav_btn);
        relayBtn = findViewById(R.id.relay_nav_btn);
        settingBtn = findViewById(R.id.setting_nav_btn);

        //navigation drawer
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbarmessage);

        drawerButton = findViewById(R.id.button22);


        date = findViewById(R.id.date_title);
        // A US-locale DecimalFormat with pattern 00 pads to two ASCII digits, so hour 7 and minute
        // 5 show as 07:05 whatever the device locale is.
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("00");

        font = Typeface.createFromAsset(getAssets(), "fonts/dotrixfo.ttf");
        textClock = findViewById(R.id.clock);
        formatter = new DecimalFormat("00");
        currentTime = Calendar.getInstance().getTime();


        // PersianDate captures the current moment. getShYear, getShMonth and getShDay give the
        // Persian-calendar date, while getHour and getMinute give the time of day.
        final PersianDate persianDate = new PersianDate();
        PersianDateFormat pdformatter = new PersianDateFormat("Y/m/d H:i:s", PersianDateFormat.PersianDateNumberCharacter.ENGLISH);
        pdformatter.format(persianDate);

        String hourFormatted = decimalFormat.format(persianDate.getHour());
        String minuteFormatted = decimalFormat.format(persianDate.getMinute());

        // Hour and minute are padded, but year, month and day are joined unpadded, so a
        // single-digit month shows as one digit. The text is set now because the background thread
        // first refreshes it only after 30 seconds.
        date.setText(hourFormatted + ":" + minuteFormatted + "\n" + persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay());

        // The Handler is created on the main thread that runs onCreate. Runnables that clockThread
        // posts to it therefore run on the main thread, where changing date is allowed.
        final Handler mHandler = new Handler();
        // Create runnable for posting
        final Runnable mUpdateResults = new Runnable() {

            // Builds a fresh PersianDate on each run so the time is current. formatter is the
            // field made with pattern 00 in the default locale, so hour and minute are padded as
            // in the initial text.
            public void run() {
                final PersianDate persianDate = new PersianDate();
                PersianDateFormat pdformatter = new PersianDateFormat("Y/m/d H:i:s");
                pdformatter.format(persianDate);
                date.setText
                        (
                                formatter.format(persianDate.getHour()) + ":" + formatter.format(persianDate.getMinute()) + "\n" + persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay()
                        );


            }

        };

        //ui update task, every 30 seconds
        clockThread = new Thread() {

            public void run() {

                // Posts a refresh every 30000 ms until onDestroy interrupts it. The view update
                // goes through mHandler because date may only be changed on the main thread.
                while (true) {
                    try {
                        Thread.sleep(30000);
                        mHandler.post(mUpdateResults);

                    } catch (Exception e) {
                        return;
                    }

                }
            }

        };

        // Started once per onCreate; it keeps running until onDestroy interrupts it.
        clockThread.start();

        // LogTbl is seeded only when it is empty, and on its own thread so the many saves in
        // logTblInsert do not block the main thread. The rest of onCreate continues meanwhile, so
        // the table may still be filling while the screen is shown.
        if (LogTbl.listAll(LogTbl.class).isEmpty()) {
            Thread timer = new Thread() {
                @Override
                public void run() {

                    try {
                        logTblInsert();
                        sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }

            };
            timer.start();
        }

        // All settings here live in the private preferences file named mobile; savee is also used
        // by the spinner listener below.
        SharedPreferences getShared = getSharedPreferences("mobile", MODE_PRIVATE);
        final SharedPreferences.Editor savee = getShared.edit();

        Boolean isFirstRun = getShared.getBoolean("firstRun", true);
        // On the first run notif is set to 3 and firstRun becomes false, so later launches keep
        // whatever notif value was stored since. Each apply updates the in-memory preferences at
        // once and writes to disk in the background.
        if (isFirstRun) {
            savee.putInt("notif", 3);
            savee.apply();
            savee.putBoolean("firstRun", false);
            savee.apply();
        }

        // Each handled item either starts an activity or opens a web page, then returns true to
        // mark the item as handled. Most of them also close the drawer.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                int id = menuItem.getItemId();
                if (id == R.id.message_menu) {

                    Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                    startActivity(intent);
                    drawerLayout.closeDrawer(GravityCompat.START);

                    return true;
                } else {
                    if (id == R.id.setting_menu) {
                        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                        startActivity(intent);
                        drawerLayout.closeDrawer(GravityCompat.START);

                        return true;
                    } else {
                        if (id == R.id.help_menu) {

                            // The help page opens only when CheckInternet reports a connection;
                            // the drawer closes either way.
                            if (CheckInternet.checkConnection(MainActivity.this)) {
                                goToUrl("https://vendor.example/application/");
                            }
                            drawerLayout.closeDrawer(GravityCompat.START);
                            return true;
                        } else {
                            if (id == R.id.about_menu) {
                                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                                startActivity(intent);
                                drawerLayout.closeDrawer(GravityCompat.START);
                                return true;
                            } else {

                                if (id == R.id.my_menu) {
                                    Intent intent = new Intent(MainActivity.this, MyJoinActivity.class);
                                    startActivity(intent);
                                    drawerLayout.closeDrawer(GravityCompat.START);
                                    return true;
                                } else {
                                    // Unlike the other items, this one returns true without
                                    // closing the drawer.
                                    if (id == R.id.about_call) {

                                        if (CheckInternet.checkConnection(MainActivity.this)) {
                                            goToUrl("https://vendor.example/contact/");
                                        }
                                        return true;
                                    } else if (id == R.id.call_menu) {
                                        startActivity(new Intent(MainActivity.this, CallActivity.class));
                                        drawerLayout.closeDrawer(GravityCompat.START);
                                        return true;
                                    }

                                }
                            }
                        }
                    }
                }
                // Any other item id is reported as not handled.
                return false;
            }
        });

        // Toggles the left drawer: closes it when it is open and opens it otherwise.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        client = new OkHttpClient();
        securitySpinner = findViewById(R.id.spinner);
        // SmsCodeTbl is seeded on the main thread before the spinner is set up, and only when the
        // table has no rows.
        if (SmsCodeTbl.listAll(SmsCodeTbl.class).isEmpty()) {
            writeSmsCodeData();
        }
        final List<SystemSecurityTbl> systemSecurityTbls = SystemSecurityTbl.listAll(SystemSecurityTbl.class);
        // With no stored system the new-system dialog is shown and the spinner gets no adapter
        // here. securitySysytemList, mobiles and simNumbers stay null in that case.
        if (systemSecurityTbls.isEmpty()) {
            SystemDialogs.dialogNewSecuritySystem(MainActivity.this, systemSecurityTbls);
        } else {
            // Each list is sized to the number of stored systems and filled in table order, the
            // same order given to the adapter, so positions line up.
            securitySysytemList = new ArrayList<>(systemSecurityTbls.size());
            mobiles = new ArrayList<>(systemSecurityTbls.size());
            simNumbers = new ArrayList<>(systemSecurityTbls.size());
            for (int i = 0; i < systemSecurityTbls.size(); i++) {
                securitySysytemList.add(systemSecurityTbls.get(i).SystemName);
                mobiles.add(systemSecurityTbls.get(i).MobileNumber);
                simNumbers.add(systemSecurityTbls.get(i).SimNumber);
            }

            CustomSpinnerSystemAdapter customSpinnerSystemAdapter = new CustomSpinnerSystemAdapter(MainActivity.this, systemSecurityTbls);
            securitySpinner.setAdapter(customSpinnerSystemAdapter);
            // Words appended to the relay name prefix for relays 1 to 4; index 0 holds the word
            // for relay 1.
            List tableRelayNames = new ArrayList();
            tableRelayNames.add("یک");
            tableRelayNames.add("دو");
            tableRelayNames.add("سه");
            tableRelayNames.add("چهار");
            // Relays are created only when a mobile is stored and has no RelayTbl rows yet, so
            // repeated launches add no duplicates here.
            if (getMobile.getMobile(MainActivity.this) != null) {
                String pt[] = {getMobile.getMobile(MainActivity.this)};
                List<RelayTbl> relaylist = RelayTbl.find(RelayTbl.class, "Mobile_Number =?", pt);
                if (relaylist.isEmpty()) {
                    // create the four default relays, numbered 1 to 4
                    for (int i = 0; i < 4; ) {
                        RelayTbl r = new RelayTbl();
                        r.RelayName = "رله شماره " + tableRelayNames.get(i);
                        // i is incremented between setting the name and the number. The pass with
                        // i = 0 names the relay with the first word and stores RelayNumber 1, and
                        // the last pass stores 4.
                        i++;
                        r.RelayNumber = i;
                        r.MobileNumber = getMobile.getMobile(MainActivity.this);
                        r.save();
                    }

                }
            }
        }
        // Selects the spinner entry whose mobile equals the stored one. The loop keeps going after
        // a match, so if several systems share that number the last one wins.
        if (!systemSecurityTbls.isEmpty()) {
            for (int i = 0; i < systemSecurityTbls.size(); i++) {
                if (systemSecurityTbls.get(i).MobileNumber.equals(getMobile.getMobile(MainActivity.this))) {
                    securitySpinner.setSelection(i);
                }
            }
        }

        // Runs for each selection. It stores that system's mobile and SIM number, refreshes the
        // status notification, then makes sure the selected mobile has its four relays.
        securitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


                // A position at or past mobiles.size() has no stored system behind it. It opens
                // the new-system dialog and moves the selection back to the last stored system;
                // with 3 systems, position 3 leads back to position 2.
                if (pos >= mobiles.size()) {

                    SystemDialogs.dialogNewSecuritySystem(MainActivity.this, systemSecurityTbls);
                    securitySpinner.setSelection(mobiles.size() - 1);
                } else {
                    // Both values are written before the notification is built. apply updates the
                    // in-memory preferences at once, so any reader of this preferences file
                    // already sees the newly selected mobile.
                    savee.putString("mobile", mobiles.get(pos));
                    savee.apply();
                    savee.putInt("simNum", simNumbers.get(pos));
                    savee.apply();
                    // A notif value of 0 skips the notification entirely. Values other than 1, 2
                    // or 3 still post it, but the switch then chooses no title or color.
                    if (getMobile.getNotif(MainActivity.this) != 0) {

                        String pt[] = {getMobile.getMobile(getApplicationContext())};
                        // The first matching system record supplies the notification's color and
                        // title.
                        List<SystemSecurityTbl> systemSecurityTablist = SystemSecurityTbl.find(SystemSecurityTbl.class, "Mobile_Number =?", pt);


                        Intent intentSendSms = new Intent(MainActivity.this, SendActiveSmsActivity.class);
                        Intent intentSendDisSms = new Intent(MainActivity.this, SensDisableSmsActivity.class);
                        Intent intentApp = new Intent(MainActivity.this, MainActivity.class);


                        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                        // PendingIntent. From Android 12 (S) a mutability flag is required, so
                        // FLAG_IMMUTABLE is added there.
                        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            flags |= PendingIntent.FLAG_IMMUTABLE;
                        }

                        // Distinct request codes 0, 1 and 2 keep the three PendingIntents separate
                        // from each other.
                        PendingIntent pendingIntentSendSms = PendingIntent.getActivity(MainActivity.this, 0, intentSendSms, flags);
                        PendingIntent pendingIntentSendDisSms = PendingIntent.getActivity(MainActivity.this, 1, intentSendDisSms, flags);
                        PendingIntent pendingIntentApp = PendingIntent.getActivity(MainActivity.this, 2, intentApp, flags);


                        // Channel id 100 must match the channel created below. The notification is
                        // ongoing and not auto-cancelled, so it stays shown. Its body reopens
                        // MainActivity, and its two actions open SendActiveSmsActivity and
                        // SensDisableSmsActivity.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity.this, "100")
                                .setSmallIcon(R.drawable.icon_notification)
                                .setPriority(NotificationCompat.PRIORITY_LOW)
                                .setContentIntent(pendingIntentApp)
                                .setColorized(true)
                                .setAutoCancel(false)
                                .setOngoing(true)

                                .addAction(R.drawable.ic_lock_noti, "فعال", pendingIntentSendSms)
                                .addAction(R.drawable.ic_unlock_noti, "غیر فعال", pendingIntentSendDisSms);


                        // The notif value chooses which part the title names (1, 2 or the whole
                        // system) and which Type values color it red or green. A Type outside
                        // those lists leaves the default color.
                        switch (getMobile.getNotif(MainActivity.this)) {

                            case 1:

                                // For part one, Types 1, 3, 8 and 9 give red and Types 2, 5, 7 and
                                // 10 give green. Type 7, for example, is green here but red in
                                // case 2, so each part reads the same Type differently.
                                if (systemSecurityTablist.get(0).Type == 3 || systemSecurityTablist.get(0).Type == 8 || systemSecurityTablist.get(0).Type == 1 || systemSecurityTablist.get(0).Type == 9) {
                                    builder.setColor(getResources().getColor(R.color.material_red));
                                } else {
                                    if (systemSecurityTablist.get(0).Type == 5 || systemSecurityTablist.get(0).Type == 7 || systemSecurityTablist.get(0).Type == 10 || systemSecurityTablist.get(0).Type == 2) {
                                        builder.setColor(getResources().getColor(R.color.material_green));
                                    }
                                }

                                // A non-empty custom part-one name is appended after a tab. A null
                                // or empty name falls back to the built-in part-one label.
                                if (systemSecurityTablist.get(0).SystemOneName != null && !systemSecurityTablist.get(0).SystemOneName.equals("")) {
                                    builder.setContentTitle(systemSecurityTablist.get(0).SystemName + "\t" + systemSecurityTablist.get(0).SystemOneName);
                                } else {
                                    builder.setContentTitle(systemSecurityTablist.get(0).SystemName + "\t(بخش یک)");
                                }

                                break;
                            case 2:

                                // Part two mirrors part one with its own lists: Types 1, 4, 7 and
                                // 9 give red, and 2, 6, 8 and 10 give green. A custom part-two
                                // name replaces the default label only when it is non-empty.
                                if (systemSecurityTablist.get(0).Type == 4 || systemSecurityTablist.get(0).Type == 7 || systemSecurityTablist.get(0).Type == 1 || systemSecurityTablist.get(0).Type == 9) {
                                    builder.setColor(getResources().getColor(R.color.material_red));
                                } else {
                                    if (systemSecurityTablist.get(0).Type == 6 || systemSecurityTablist.get(0).Type == 8 || systemSecurityTablist.get(0).Type == 10 || systemSecurityTablist.get(0).Type == 2) {
                                        builder.setColor(getResources().getColor(R.color.material_green));
                                    }
                                }

                                if (systemSecurityTablist.get(0).SystemTwoName != null && !systemSecurityTablist.get(0).SystemTwoName.equals("")) {
                                    builder.setContentTitle(systemSecurityTablist.get(0).SystemName + "\t" + systemSecurityTablist.get(0).SystemTwoName);
                                } else {
                                    builder.setContentTitle(systemSecurityTablist.get(0).SystemName + "\t(بخش دو)");
                                }

                                break;
                            case 3:

                                // For the whole system only Types 1 and 9 give red and Types 2 and
                                // 10 give green. The title always uses the fixed whole-system
                                // label.
                                if (systemSecurityTablist.get(0).Type == 1 || systemSecurityTablist.get(0).Type == 9) {

                                    builder.setColor(getResources().getColor(R.color.material_red));
                                } else {
                                    if (systemSecurityTablist.get(0).Type == 2 || systemSecurityTablist.get(0).Type == 10) {
                                        builder.setColor(getResources().getColor(R.color.material_green));
                                    }
                                }
                                builder.setContentTitle(systemSecurityTablist.get(0).SystemName + "\t(کل سیستم)");

                                break;
                        }

                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Since android Oreo notification channel is needed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android 8 (O) a notification is not shown unless its channel
                            // exists, so the channel is created before notify. Creating a channel
                            // whose id already exists does not add a second one.
                            NotificationChannel channel = new NotificationChannel("100",
                                    "100",
                                    NotificationManager.IMPORTANCE_LOW);
                            notificationManager.createNotificationChannel(channel);
                        }
                        // Notification id 100 is reused, so each selection replaces the previous
                        // status notification instead of adding another.
                        notificationManager.notify(100, builder.build());
                    }


                    List tableRelayNames = new ArrayList();
                    tableRelayNames.add("یک");
                    tableRelayNames.add("دو");
                    tableRelayNames.add("سه");
                    tableRelayNames.add("چهار");
                    // The same relay seeding as in onCreate, now for the mobile just selected, so
                    // a newly chosen system also gets relays 1 to 4 if it has none.
                    if (getMobile.getMobile(MainActivity.this) != null) {
                        String pt[] = {getMobile.getMobile(MainActivity.this)};
                        List<RelayTbl> relaylist = RelayTbl.find(RelayTbl.class, "Mobile_Number =?", pt);
                        if (relaylist.isEmpty()) {
                            for (int i = 0; i < 4; ) {
                                RelayTbl r = new RelayTbl();
                                r.RelayName = "رله شماره " + tableRelayNames.get(i);
                                i++;
                                r.RelayNumber = i;
                                r.MobileNumber = getMobile.getMobile(MainActivity.this);
                                r.save();
                            }

                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // viewpager
        final ViewPager viewPager = findViewById(R.id.vp_horizontal_ntb);

        getResources().getStringArray(R.array.medical_express);

        // ViewPagerAdapter supplies the pages; positions 0, 1 and 2 are tied to the home, relay
        // and setting buttons below.
        PagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is the page's offset from the centre. At 0 the page is unrotated, at 1
                // (one page to the right) it turns -30 degrees and at -1 it turns 30; halfway, 0.5
                // gives -15.
                page.setRotationY(position * -30);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes; any position outside 0 to 2
                // changes nothing.
                if (position == 0) {
                    selectButton(homeBtn);
                    moveIndicator(homeBtn);
                } else if (position == 1) {
                    selectButton(relayBtn);
                    moveIndicator(relayBtn);
                } else if (position == 2) {
                    selectButton(settingBtn);
                    moveIndicator(settingBtn);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The home button starts highlighted to match the pager's initial page 0.
        selectButton(homeBtn);
        moveIndicator(homeBtn);

        homeBtn.setOnClickListener(view -> {
            // Each button moves the pager and updates the bar directly. setCurrentItem also fires
            // onPageSelected when the page actually changes, which repeats the same highlight and
            // indicator move.
            viewPager.setCurrentItem(0);
            selectButton(homeBtn);
            moveIndicator(homeBtn);

        });
        relayBtn.setOnClickListener(view -> {
            viewPager.setCurrentItem(1);
            selectButton(relayBtn);
            moveIndicator(relayBtn);

        });

        settingBtn.setOnClickListener(view -> {
            viewPager.setCurrentItem(2);
            selectButton(settingBtn);
            moveIndicator(settingBtn);

        });

    }

    /**
     * Clears all three buttons first so only the selected one keeps the accent background.
     */
    private void selectButton(RelativeLayout selectedButton) {
        // reset background colors
        homeBtn.setBackgroundColor(Color.TRANSPARENT);
        relayBtn.setBackgroundColor(Color.TRANSPARENT);
        settingBtn.setBackgroundColor(Color.TRANSPARENT);

        // set selected
        selectedButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    private void moveIndicator(RelativeLayout selectedButton) {
        // Posting defers the measurement until after the pending layout pass, when
        // getLocationOnScreen returns real coordinates. Run directly during onCreate, the button
        // would not yet be placed.
        indicator.post(() -> {
            int[] location = new int[2];
            selectedButton.getLocationOnScreen(location);

            // x is the button's left edge in screen pixels. TranslateAnimation treats its values
            // as offsets from the indicator's own laid-out position, so with the indicator laid
            // out at the left edge, going from a button at 0 to one at 360 slides it 360 pixels.
            int x = location[0];
            selectedButton.getWidth();

            // animate the indicator to the selected button
            TranslateAnimation animation = new TranslateAnimation(
                    indicatorX, x, 0, 0);
            // Stored before the animation runs so that the next call starts from this end point.
            indicatorX = x;
            animation.setDuration(300);
            // fillAfter keeps the indicator drawn at the end position after the 300 ms animation.
            // The view's real layout position does not move.
            animation.setFillAfter(true);
            indicator.startAnimation(animation);
        });
    }

    /**
     * Writes the fixed label rows of LogTbl: five groups numbered 5 to 9, each pairing an index
     * with the text at that index in text1 to text5. Every loop starts at 1, so the empty entry at
     * index 0 is never stored and stored indexes equal array positions. onCreate calls it on a
     * background thread when LogTbl is empty.
     */
    private void logTblInsert() {

        String[] text1 = {"",
                "صفحه کلید",
                "ریموت کنترل",
                "پیامک",
                "خط تلفن",
                "زون سیمی ",
                "زون بی سیم",
                "مربوط به مشکلات داخلی",
                "قطع/وصل خط تلفن",
                "اشغال بیش از حد خط تلفن",
                " گزارش گیری مانده شارژ سیم کارت",
                "قطع/وصل برق دستگاه",
                "تنظیم ساعت به صورت خودکار",
                "باز/بسته شدن درب دستگاه",
                "خرابی یا کمبود شدید شارژ باطری ",
                "کمبود شارژ باطری",
                "قطع /وصل سیم بلندگو",
                "قطع/وصل فیوز های دستگاه",
        };

        String[] text2 = {"",
                "قطع شد/غیرفعال شد/کاملا غیر فعال",
                "وصل شد/فعال شد/کاملا فعال",
                "بخش یک غیرفعال",
                "بخش دو غیر فعال",
                "بخش یک فعال",
                "بخش دو فعال",
                "بخش یک فعال-بخش دو غیر فعال",
                "بخش یک غیره فعال - بخش دو فعال",
                "بخش یک و دو غیر فعال",
                "بخش یک و دو فعال",
                "حالت اضطراری",
                "حالت بی صدا",
                "ورود به منو تنظیمات",
                "تنظیم ساعت و تاریخ",
                "ثبت ریموت جدید",
                "ثبت زون بی سیم جدید",
                "فعال/غیره فعال شدن خط ثابت",
                "ورود نا موفق  به منو تنظیمات",
                "مشکل آنتن دهی سیم کارت",
                "رله یک", "رله دو", "رله سه", "رله چهار",
                "تماس دوره ای ",
                "راه اندازی دوره ای سیم کارت",
                "فعال کردن نرم افزاری",
                "غیره فعال کردن نرم افزاری",
                "حذف از حافظه",
                "ثبت مخاطب جدید",
                "تغییر در منو هشدار های کلی",
                "تنظیمات رمز ",
                "تنظیم الارم و بلندگو ها",
                "ریست شدن دستگاه ",
                "فعال/غیره فعال شدن سیم کارت"

        };

        String[] text3 = {
                "",
                "مدیر 1/غیره فعال",
                "مدیر 2/فعال دایمی",
                "مدیر 3/فعال لحظه ای",
                "کاربر 1",
                "کاربر 2",
                "کاربر 3",
                "کاربر 4",
                "سرقت",
                "آتش سوزی",
                "زور گیری",
        };

        String[] text4 = {
                "",
                "مخاطب/غیره فعال/مدیر1",
                "مدیر2/فعال دایمی",
                "فعال لحظه ای/مدیر3",
                "4/کاربر1",
                "5/کاربر2",
                "6/کاربر3",
                "7/کاربر4",
                "8",
                "9",
                "10",
                "11",
                "12",
                "13",
                "14",
                "15",
                "بازیابی تنظیمات کارخانه",
                "بازیابی رمز از منو بوت",
                "راه اندازی مجدد",
                "Error_Handler",
                "HardFault",
                "MemManage ",
                "BusFault",
                "UsageFault"
        };

        String[] text5 = {
                "",
                "قطع شد/بسته شد/غیرفعال شد/زون سیمی 1",
                "وصل شد/باز شد/فعال شد/ زون سیمی 2 ",
                "هنگام ارسال تماس /زون سیمی 3",
                "هنگام دریافت تماس /  زون سیمی 4",
                "همه زون های  سیمی",
                "زون بی سیم 1",
                "زون بی سیم 2",
                "زون بی سیم 3",
                "زون بی سیم 4",
                "زون بی سیم 5",
                "زون بی سیم 6",
                "زون بی سیم 7",
                "زون بی سیم 8",
                "زون بی سیم 9",
                "زون بی سیم 10",
                "زون بی سیم 11",
                "زون بی سیم 12",
                "زون بی سیم 13",
                "زون بی سیم 14",
                "زون بی سیم 15",
                "زون بی سیم 16",
                "زون بی سیم 17",
                "زون بی سیم 18",
                "زون بی سیم 19",
                "زون بی سیم 20",
                "زون بی سیم 21",
                "زون بی سیم 22",
                "زون بی سیم 23",
                "زون بی سیم 24",
                "زون بی سیم 25",
                "زون بی سیم 26",
                "زون بی سیم 27",
                "زون بی سیم 28",
                "زون بی سیم 29",
                "زون بی سیم 30",
                "همه زون بی سیم ",
                "رله 1",
                "رله 2",
                "رله 3",
                "رله 4",
                "همه رله ها",
                "مدیر 1",
                "مدیر 2",
                "مدیر 3",
                "کاربر 1",
                "کاربر 2",
                "کاربر 3",
                "کاربر 4",
                "همه کاربران به جز مدیر 1",
                "مخاطب 1",
                "مخاطب 2",
                "مخاطب 3",
                "مخاطب 4",
                "مخاطب 5",
                "مخاطب 6",
                "مخاطب 7",
                "مخاطب 8",
                "مخاطب 9",
                "مخاطب 10",
                "مخاطب 11",
                "مخاطب 12",
                "مخاطب 13",
                "مخاطب 14",
                "مخاطب 15",
                "",
                "همه مخاطبین",
                "ریموت 1",
                "ریموت 2",
                "ریموت 3",
                "ریموت 4",
                "ریموت 5",
                "ریموت 6",
                "ریموت 7",
                "ریموت 8",
                "ریموت 9",
                "ریموت 10",
                "ریموت 11",
                "ریموت 12",
                "ریموت 13",
                "ریموت 14",
                "ریموت 15",
                "ریموت 16",
                "ریموت 17",
                "ریموت 18",
                "ریموت 19",
                "ریموت 20",
                "همه ریموت ها"

        };

        // text1 has 18 entries, so i from 1 to 17 stores all but the empty first one under group
        // 5.
        for (int i = 1; i < 18; i++) {
            LogTbl l = new LogTbl(5, i, text1[i]);
            l.save();

        }


        // text2 has 35 entries; indexes 1 to 34 go to group 6.
        for (int i = 1; i < 35; i++) {
            LogTbl l = new LogTbl(6, i, text2[i]);
            l.save();
        }

        // text3 has 11 entries; indexes 1 to 10 go to group 7.
        for (int i = 1; i < 11; i++) {
            LogTbl l = new LogTbl(7, i, text3[i]);
            l.save();
        }


        // text4 has 24 entries; indexes 1 to 23 go to group 8.
        for (int i = 1; i < 24; i++) {
            LogTbl l = new LogTbl(8, i, text4[i]);
            l.save();
        }

        // Writes indexes 1 to 87 of text5's 88 entries.
        for (int i = 1; i < 88; i++) {
            LogTbl log_zone = new LogTbl(9, i, text5[i]);
            log_zone.save();
        }


    }

    // seeds the table of SMS commands and their options
    private void writeSmsCodeData() {

        // Each row pairs a command or option code with a running number, a description and a last
        // value. That last value is -1 for standalone commands. The other last values, 22, 27, 33
        // and 34, each equal the running number of an earlier row. Rows are saved one at a time,
        // in order.
        SmsCodeTbl sc = new SmsCodeTbl("ApassA0", 1, "دستگاه کاملا غیر فعال", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA1", 2, "دستگاه کاملا فعال", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA10", 3, "بخش 1 غیر فعال", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA11", 4, "بخش 1 فعال", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA20", 5, "بخش 2 غیر فعال", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA21", 6, "بخش 2 فعال", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassAA01", 7, "حالت اورژانسی یا اضطراری", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassAA1", 8, "ریست و راه اندازی مجدد", -1);
        sc.save();


        sc = new SmsCodeTbl("CpassC0", 9, "استعلام شارژ سیم کارت", -1);
        sc.save();
        sc = new SmsCodeTbl("CpassCC", 10, "شارژ کردن سیم کارت", -1);
        sc.save();
        sc = new SmsCodeTbl("CpassC1", 11, "استعلام وضعیت دستگاه", -1);
        sc.save();
        sc = new SmsCodeTbl("CpassC2n", 12, "استعلام وضعیت رله ها", -1);
        sc.save();
        sc = new SmsCodeTbl("DpassDnt", 13, "فعال و غیر فعال کردن رله ها ", -1);
        sc.save();
        sc = new SmsCodeTbl("BpassBuser", 14, "استعلام رمز کاربران", -1);
        sc.save();

        sc = new SmsCodeTbl("ApassA010A", 15, "حذف همه ریموت کنترل ها", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA010Axy", 16, "حذف یک ریموت کنترل خاص با استفاده از شناسه", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA011At", 17, "فعال و غیره فعال کردن همه ریموت کنترل ها", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA011Axyt", 18, "فعال و غیره فعال کردن یک ریموت خاص با شناسه", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA012At", 19, "استعلام مشخصات ریموت کنترل ها", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA014AtAxyA", 20, "نام گزاری برای ریموت کنترل", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA013AtAxyA", 21, "ثبت ریموت و نامگذاری هم زمان ", -1);
        sc.save();
        // This code string is shared by rows 20, 22, 23, 24 and 25, so a lookup by code alone
        // cannot single out one row; the running number does.
        sc = new SmsCodeTbl("ApassA014AtAxyA", 22, "نام گزاری زون های سیمی ", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA014AtAxyA", 23, "نام گزاری زون های بی سیم", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA014AtAxyA", 24, "نام گزاری رله ها", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA014AtAxyA", 25, "نام گزاری کاربران", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA014AtA99Aname", 26, "نام گزاری دستگاه دزدگیر", -1);
        sc.save();

        // Rows 27 to 30 likewise share one code string and differ only in number and description.
        sc = new SmsCodeTbl("ApassA015AtAxy", 27, "فعال و غیر فعال کردن (نرم افزاری)  زون های سیمی ", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA015AtAxy", 28, "فعال و غیر فعال کردن (نرم افزاری)  رله ها ", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA015AtAxy", 29, "فعال و غیر فعال کردن (نرم افزاری)  کاربران", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA015AtAxy", 30, "فعال و غیر فعال کردن (نرم افزاری)  مخاطبین ", -1);
        sc.save();

        sc = new SmsCodeTbl("ApassA016Axy", 31, "حذف مخاطب", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA017A", 32, "استعلام کردن مخاطبین", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA018AmobileAnnAsettingA", 33, "ثبت مخاطب جدید یا اصلاح مخاطب قبلی", -1);
        sc.save();
        sc = new SmsCodeTbl("ApassA019AalarmA", 34, "تنظیم هشدار های کلی دستگاه", -1);
        sc.save();


        // Rows whose last value is 33 keep their choices as one dash-separated string in the code
        // field: three choices in row 35, two in most rows, and seven in row 46.
        sc = new SmsCodeTbl("پیامک-تماس-پیامک و تماس", 35, "نوع هشدار مخاطب ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 36, "توانایی کنترل سیم کارت ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 37, "هشدار در حالت سرقت", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 38, "هشدار در حالت آتش سوزی ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 39, "هشدار در حالت زور گیری ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 40, "گزارش ورود و خروج ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 41, "گزارش قطع برق ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 42, "گزارش حفاظت از بلندگو ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 43, "گزارش خرابی باطری ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 44, "گزارش قطع و اشغال بیش از حد خط تلفن", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 45, "گزارش میزان شارژ سیم کارت ", 33);
        sc.save();

        sc = new SmsCodeTbl("مدیر1-مدیر2-مدیر3-کاربر1-کاربر2-کاربر3-کاربر4", 46, "نوع کاربر", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 47, "هشدار رله ها ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 48, "هشدار خرابی فیوز ها", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 49, "گزارش ورود رمز اشتباه ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 50, "توانایی گرفتن گزارش وظعیت دستگاه ", 33);
        sc.save();
        sc = new SmsCodeTbl("غیرفعال-فعال", 51, "مخاطب فعال باشد یا غیر فعال", 33);
        sc.save();


        // The description of row 52 begins with a tab, a carriage return and a newline, and these
        // are stored as part of the text.
        sc = new SmsCodeTbl("CpassChhmmssCyyooddCtn", 52, "\t\r\n" + "تنظیم ساعت و تاریخ", -1);
        sc.save();
        sc = new SmsCodeTbl("BpassBuseridBnewp", 53, "تغییر رمز کاربران", -1);
        sc.save();


        // Rows whose last value is 22 hold two-digit codes 01 to 34, then 36 to 39, 41 to 47 and
        // 99. Codes 35 and 40 do not appear in this group.
        sc = new SmsCodeTbl("01", 54, "زون سیمی یک", 22);
        sc.save();
        sc = new SmsCodeTbl("02", 55, "زون سیمی دو", 22);
        sc.save();
        sc = new SmsCodeTbl("03", 56, "زون سیمی سه", 22);
        sc.save();
        sc = new SmsCodeTbl("04", 57, "زون سیمی چهار", 22);
        sc.save();
        sc = new SmsCodeTbl("05", 58, "زون بی سیم یک", 22);
        sc.save();
        sc = new SmsCodeTbl("06", 59, "زون بی سیم دو", 22);
        sc.save();
        sc = new SmsCodeTbl("07", 60, "زون بی سیم سه", 22);
        sc.save();
        sc = new SmsCodeTbl("08", 61, "زون بی سیم چهار", 22);
        sc.save();
        sc = new SmsCodeTbl("09", 62, "زون بی سیم پنج", 22);
        sc.save();
        sc = new SmsCodeTbl("10", 63, "زون بی سیم شش", 22);
        sc.save();
        sc = new SmsCodeTbl("11", 64, "زون بی سیم هفت", 22);
        sc.save();
        sc = new SmsCodeTbl("12", 65, "زون بی سیم هشت", 22);
        sc.save();
        sc = new SmsCodeTbl("13", 66, "زون بی سیم نه", 22);
        sc.save();
        sc = new SmsCodeTbl("14", 67, "زون بی سیم ده", 22);
        sc.save();
        sc = new SmsCodeTbl("15", 68, "زون بی سیم یازده", 22);
        sc.save();
        sc = new SmsCodeTbl("16", 69, "زون بی سیم دوازده", 22);
        sc.save();
        sc = new SmsCodeTbl("17", 70, "زون بی سیم سیزده", 22);
        sc.save();
        sc = new SmsCodeTbl("18", 71, "زون بی سیم چهارده", 22);
        sc.save();
        sc = new SmsCodeTbl("19", 72, "زون بی سیم پانزده", 22);
        sc.save();
        sc = new SmsCodeTbl("20", 73, "زون بی سیم شانزده", 22);
        sc.save();
        sc = new SmsCodeTbl("21", 74, "زون بی سیم هفده", 22);
        sc.save();

        sc = new SmsCodeTbl("22", 75, "زون بی سیم هجده", 22);
        sc.save();
        sc = new SmsCodeTbl("23", 76, "زون بی سیم نوزده", 22);
        sc.save();
        sc = new SmsCodeTbl("24", 77, "زون بی سیم بیست", 22);
        sc.save();
        sc = new SmsCodeTbl("25", 78, "زون بی سیم بیست و یک", 22);
        sc.save();
        sc = new SmsCodeTbl("26", 79, "زون بی سیم بیست و دو", 22);
        sc.save();
        sc = new SmsCodeTbl("27", 80, "زون بی سیم بیست و سه", 22);
        sc.save();
        sc = new SmsCodeTbl("28", 81, "زون بی سیم بیست و چهار", 22);
        sc.save();
        sc = new SmsCodeTbl("29", 82, "زون بی سیم بیست و پنج", 22);
        sc.save();
        sc = new SmsCodeTbl("30", 83, "زون بی سیم بیست و شش", 22);
        sc.save();
        sc = new SmsCodeTbl("31", 84, "زون بی سیم بیست و هفت", 22);
        sc.save();
        sc = new SmsCodeTbl("32", 85, "زون بی سیم بیست و هشت", 22);
        sc.save();
        sc = new SmsCodeTbl("33", 86, "زون بی سیم بیست و نه", 22);
        sc.save();
        sc = new SmsCodeTbl("34", 87, "زون بی سیم سی", 22);
        sc.save();

        sc = new SmsCodeTbl("36", 88, "رله یک", 22);
        sc.save();
        sc = new SmsCodeTbl("37", 89, "رله دو", 22);
        sc.save();
        sc = new SmsCodeTbl("38", 90, "رله سه", 22);
        sc.save();
        sc = new SmsCodeTbl("39", 91, "رله چهار", 22);
        sc.save();

        sc = new SmsCodeTbl("41", 92, "مدیر یک", 22);
        sc.save();
        sc = new SmsCodeTbl("42", 93, "مدیر دو", 22);
        sc.save();
        sc = new SmsCodeTbl("43", 94, "مدیر سه", 22);
        sc.save();
        sc = new SmsCodeTbl("44", 95, "کاربر یک", 22);
        sc.save();
        sc = new SmsCodeTbl("45", 96, "کاربر دو", 22);
        sc.save();
        sc = new SmsCodeTbl("46", 97, "کاربر سه", 22);
        sc.save();
        sc = new SmsCodeTbl("47", 98, "کاربر چهار", 22);
        sc.save();
        sc = new SmsCodeTbl("99", 99, "نام گذاری دستگاه دزدگیر", 22);
        sc.save();
        // Rows whose last value is 27 start with code 00, and from 36 on their codes are shifted
        // against the 22 group. The description that has code 36 under 22 has code 37 here.
        sc = new SmsCodeTbl("00", 100, "همه زون های سیمی", 27);
        sc.save();
        sc = new SmsCodeTbl("01", 101, "زون سیمی یک", 27);
        sc.save();
        sc = new SmsCodeTbl("02", 102, "زون سیمی دو", 27);
        sc.save();
        sc = new SmsCodeTbl("03", 103, "زون سیمی سه", 27);
        sc.save();
        sc = new SmsCodeTbl("04", 104, " زون سیمی چهار", 27);
        sc.save();
        sc = new SmsCodeTbl("05", 105, "زون بی سیم یک", 27);
        sc.save();
        sc = new SmsCodeTbl("06", 106, "زون بی سیم دو", 27);
        sc.save();
        sc = new SmsCodeTbl("07", 107, "زون بی سیم سه", 27);
        sc.save();
        sc = new SmsCodeTbl("08", 108, "زون بی سیم چهار", 27);
        sc.save();
        sc = new SmsCodeTbl("09", 109, "زون بی سیم پنج", 27);
        sc.save();
        sc = new SmsCodeTbl("10", 110, "زون بی سیم شش", 27);
        sc.save();
        sc = new SmsCodeTbl("11", 111, "زون بی سیم هفت", 27);
        sc.save();
        sc = new SmsCodeTbl("12", 112, "زون بی سیم هشت", 27);
        sc.save();
        sc = new SmsCodeTbl("13", 113, "زون بی سیم نه", 27);
        sc.save();
        sc = new SmsCodeTbl("14", 114, "زون بی سیم ده", 27);
        sc.save();
        sc = new SmsCodeTbl("15", 115, "زون بی سیم یازده", 27);
        sc.save();
        sc = new SmsCodeTbl("16", 116, "زون بی سیم دوازده", 27);
        sc.save();
        sc = new SmsCodeTbl("17", 117, "زون بی سیم سیزده", 27);
        sc.save();
        sc = new SmsCodeTbl("18", 118, "زون بی سیم چهارده", 27);
        sc.save();
        sc = new SmsCodeTbl("19", 119, "زون بی سیم پانزده", 27);
        sc.save();
        sc = new SmsCodeTbl("20", 120, "زون بی سیم شانزده", 27);
        sc.save();

        sc = new SmsCodeTbl("21", 121, "زون بی سیم هفده", 27);
        sc.save();

        sc = new SmsCodeTbl("22", 122, "زون بی سیم هجده", 27);
        sc.save();
        sc = new SmsCodeTbl("23", 123, "زون بی سیم نوزده", 27);
        sc.save();
        sc = new SmsCodeTbl("24", 124, "زون بی سیم بیست", 27);
        sc.save();
        sc = new SmsCodeTbl("25", 125, "زون بی سیم بیست و یک", 27);
        sc.save();
        sc = new SmsCodeTbl("26", 126, "زون بی سیم بیست و دو", 27);
        sc.save();
        sc = new SmsCodeTbl("27", 127, "زون بی سیم بیست و سه", 27);
        sc.save();
        sc = new SmsCodeTbl("28", 128, "زون بی سیم بیست و چهار", 27);
        sc.save();
        sc = new SmsCodeTbl("29", 129, "زون بی سیم بیست و پنج", 27);
        sc.save();
        sc = new SmsCodeTbl("30", 130, "زون بی سیم بیست و شش", 27);
        sc.save();
        sc = new SmsCodeTbl("31", 131, "زون بی سیم بیست و هفت", 27);
        sc.save();
        sc = new SmsCodeTbl("32", 132, "زون بی سیم بیست و هشت", 27);
        sc.save();
        sc = new SmsCodeTbl("33", 133, "زون بی سیم بیست و نه", 27);
        sc.save();
        sc = new SmsCodeTbl("34", 134, "زون بی سیم سی", 27);
        sc.save();

        sc = new SmsCodeTbl("36", 135, "همه زون های بی سیم", 27);
        sc.save();
        sc = new SmsCodeTbl("37", 136, "رله یک", 27);
        sc.save();
        sc = new SmsCodeTbl("38", 137, "رله دو", 27);
        sc.save();
        sc = new SmsCodeTbl("39", 138, "رله سه", 27);
        sc.save();
        sc = new SmsCodeTbl("40", 139, "رله چهار", 27);
        sc.save();
        sc = new SmsCodeTbl("41", 140, "همه رله ها", 27);
        sc.save();

        // Running numbers jump from 140 to 142 here and code 42 does not appear in the 27 group,
        // so no row carries the number 141.
        sc = new SmsCodeTbl("43", 142, "مدیر دو", 27);
        sc.save();
        sc = new SmsCodeTbl("44", 143, "مدیر سه", 27);
        sc.save();
        sc = new SmsCodeTbl("45", 144, "کاربر یک", 27);
        sc.save();
        sc = new SmsCodeTbl("46", 145, "کاربر دو", 27);
        sc.save();
        sc = new SmsCodeTbl("47", 146, "کاربر سه", 27);
        sc.save();
        sc = new SmsCodeTbl("48", 147, "کاربر چهار", 27);
        sc.save();
        sc = new SmsCodeTbl("49", 148, "همه کاربران به جز مدیر یک", 27);
        sc.save();
        // Rows whose last value is 34 also keep dash-separated choices in the code field, with two
        // or four choices each.
        sc = new SmsCodeTbl("هشدار داده نشود-پیامک و تماس-پیامک-تماس", 149, "هشدار قطع برق", 34);
        sc.save();
        sc = new SmsCodeTbl("فعال-غیر فعال", 150, "گزارش ورود و خروج", 34);
        sc.save();
        sc = new SmsCodeTbl("هشدار داده نشود-پیامک و تماس-پیامک-تماس", 151, "گزارش مشکلات باطری", 34);
        sc.save();
        sc = new SmsCodeTbl("فعال-غیر فعال", 152, "هشدار رله ها به جز رله یک", 34);
        sc.save();
        sc = new SmsCodeTbl("فعال-غیر فعال", 153, "هشدار رله یک", 34);
        sc.save();
        sc = new SmsCodeTbl("هشدار داده نشود-پیامک و تماس-پیامک-تماس", 154, "هشدار خرابی فیوزها", 34);
        sc.save();
        sc = new SmsCodeTbl("هشدار داده نشود-پیامک و تماس-پیامک-تماس", 155, "گزارش قطع سیم بلندگو", 34);
        sc.save();
        sc = new SmsCodeTbl("هشدار داده نشود-سیم کارت-خط تلفن- سیم کارت و خط تلفن", 156, "تماس دوره ای(هر 20 روز یک بار)", 34);
        sc.save();
        sc = new SmsCodeTbl("فعال-غیر فعال", 157, "هشدار ورود بیش از سه بار رمز اشتباه", 34);
        sc.save();
        sc = new SmsCodeTbl("فعال-غیر فعال", 158, "گزارش ورود به منوی تنظیمات از صفحه کلید", 34);
        sc.save();
        sc = new SmsCodeTbl("فعال-غیر فعال", 159, "گزارش باز شدن درب دستگاه", 34);
        sc.save();


        // Row 160 is standalone, with -1, even though it sits between option groups.
        sc = new SmsCodeTbl("ApassA020AstartAtA", 160, "دریافت گزارش وقایع (لاگ)", -1);
        sc.save();


        // The 27 group continues with codes 50 to 64 and 66, under running numbers 161 to 176;
        // code 65 does not appear.
        sc = new SmsCodeTbl("50", 161, "مخاطب یک", 27);
        sc.save();
        sc = new SmsCodeTbl("51", 162, "مخاطب دو", 27);
        sc.save();
        sc = new SmsCodeTbl("52", 163, "مخاطب سه", 27);
        sc.save();
        sc = new SmsCodeTbl("53", 164, "مخاطب چهار", 27);
        sc.save();
        sc = new SmsCodeTbl("54", 165, "مخاطب پنج", 27);
        sc.save();
        sc = new SmsCodeTbl("55", 166, "مخاطب شش", 27);
        sc.save();
        sc = new SmsCodeTbl("56", 167, "مخاطب هفت", 27);
        sc.save();
        sc = new SmsCodeTbl("57", 168, "مخاطب هشت", 27);
        sc.save();
        sc = new SmsCodeTbl("58", 169, "مخاطب نه", 27);
        sc.save();
        sc = new SmsCodeTbl("59", 170, "مخاطب ده", 27);
        sc.save();
        sc = new SmsCodeTbl("60", 171, "مخاطب یازده", 27);
        sc.save();
        sc = new SmsCodeTbl("61", 172, "مخاطب دوازده", 27);
        sc.save();
        sc = new SmsCodeTbl("62", 173, "مخاطب سیزده", 27);
        sc.save();
        sc = new SmsCodeTbl("63", 174, "مخاطب چهارده", 27);
        sc.save();
        sc = new SmsCodeTbl("64", 175, "مخاطب پانزده", 27);
        sc.save();

        sc = new SmsCodeTbl("66", 176, "همه مخاطبین", 27);
        sc.save();


    }


    /**
     * Returning true lets the inflated menu_main items be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Copies the app database file named databaseName into folderName under the external storage
     * root, as outFileName, and creates the folder if needed. If the database file does not exist,
     * nothing is copied. Any exception is caught and printed, so callers never receive the
     * declared IOException.
     */
    public void ExportDatabase(String folderName, String databaseName, String outFileName) throws IOException {

        try {
            File sd = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), folderName);

            if (!sd.exists()) {
                sd.mkdirs();
            }

            File outFile = new File(sd, outFileName);
            File inFile = getDatabasePath(databaseName);

            if (inFile.exists()) {

                try (FileInputStream fis = new FileInputStream(inFile);
                     FileOutputStream fos = new FileOutputStream(outFile)) {
                    FileChannel src = fis.getChannel();
                    FileChannel dst = fos.getChannel();
                    // new FileOutputStream has already truncated any existing output file, and
                    // transferFrom then writes src.size() bytes starting at position 0.
                    dst.transferFrom(src, 0, src.size());
                    dst.close();
                    src.close();
                }


            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes clockThread from its sleep with an exception, which ends its loop.
        clockThread.interrupt();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only when the drawer is closed does it perform the
        // default back action.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies the asset named SQLiteDatabaseName into a fixed folder under the external storage
     * root, keeping the same file name. mkdir creates only the last folder level, which is enough
     * because the parent is the storage root. Both streams are closed in finally, each in its own
     * try, so a failure closing one still lets the other close.
     */
    public void CopyAsset(String SQLiteDatabaseName) {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appdata.example";
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdir();
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(SQLiteDatabaseName);
            File outFile = new File(dir, SQLiteDatabaseName);
            out = new FileOutputStream(outFile);
            // CopyFile moves the bytes but does not close either stream, leaving that to the
            // finally block.
            CopyFile(in, out);

        } catch (IOException e) {
            // a failed copy is ignored
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies until read returns -1, writing only the count read each time. A 1324-byte input
     * becomes one full 1024-byte chunk and a final 300-byte chunk, with no padding. The caller
     * owns and closes both streams.
     */
    public void CopyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW; with no such app, startActivity throws
     * ActivityNotFoundException.
     */
    public void goToUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Decodes msg, in which each character's value minus 32 is a code, into lines appended under
     * phone, one line per record and numbered from logCount + 1. A record has three characters (a
     * first code plus two values shown as [aa:bb]) or five (a first code, two detail codes, then
     * the two bracket values). The returned MessageOut carries the text and the updated count, so
     * a later call can continue the numbering.
     */
    public MessageOut saveLog(String phone, StringBuilder msg, String sms, String log_type, int logCount) {
        // The output starts with the phone text, and each record adds a newline followed by its
        // line.
        String msgOut = phone;
        // each record is 5 chars (codes up to 50) or 3 chars; the inner loops advance i
        for (int i = 0; i < msg.length(); ) {
            // Example: first character 'd' (100) gives code 68, above 50, so the record has three
            // characters. 'R' (82) gives code 50, which selects the five-character form.
            if (msg.charAt(i) - 32 > 50) {
                String a = "";
                // The i < msg.length() check stops a record that is cut short at the end of msg.
                // Its line is still written with the parts already read, and a missing bracket
                // part leaves log_type as the previous record set it.
                for (int g = 0; g < 3 && i < msg.length(); g++) {

                    a += msg.charAt(i);
                    switch (g) {
                        case 0:
                            // Three-character records append the code_0 label with no trailing
                            // space.
                            sms += codeAt(code_0, msg.charAt(i) - 32);
                            break;
                        case 1:
                            // The two remaining codes build the bracket. Characters '&' (code 6)
                            // and '5' (code 21) give log_type "[06:21] ".
                            log_type = "[" + String.format("%02d", msg.charAt(i) - 32);
                            break;
                        case 2:
                            log_type += ":" + String.format("%02d", msg.charAt(i) - 32) + "] ";
                            break;
                    }
                    i++;
                }
                Log.d("LogTrack", a);

            } else {
                String a = "";
                // In the five-character form the code_0 label is followed by a space before the
                // detail codes.
                for (int g = 0; g < 5 && i < msg.length(); g++) {

                    a += msg.charAt(i);
                    switch (g) {
                        case 0:
                            sms += codeAt(code_0, msg.charAt(i) - 32) + " ";
                            break;

                        case 1:

                            // A second code of 74 or more: after first code 41 it is printed as a
                            // number, and from 94 up it is printed as 100, so code 80 prints 80
                            // with no trailing space and code 97 prints "100 ". After any other
                            // first code, only a space is added.
                            if (msg.charAt(i) - 32 >= 74) {

                                if ((msg.charAt(i - 1) - 32) == 41) {
                                    if (msg.charAt(i) - 32 >= 94) {
                                        sms += "100 ";
                                    } else {
                                        sms += (msg.charAt(i) - 32);

                                    }
                                } else {
                                    sms += " ";
                                }

                            } else {
                                // This test also requires the first code to equal 10, so it holds
                                // only for first code 10, where both range checks always pass. It
                                // prints a fixed prefix before the code_1 label.
                                if ((msg.charAt(i - 1) - 32) == 10 && ((msg.charAt(i - 1) - 32) <= 15) && ((msg.charAt(i - 1) - 32) > 0)) {
                                    sms += "از طریق پیامک " + codeAt(code_1, msg.charAt(i) - 32) + " ";
                                } else if ((msg.charAt(i - 1) - 32) == 41) {
                                    sms += (msg.charAt(i) - 32) + " ";
                                } else if ((msg.charAt(i - 1) - 32) >= 33 && ((msg.charAt(i - 1) - 32) <= 58)) {
                                    // This range test uses the raw character rather than the code.
                                    // Characters 33 to 47 are codes 1 to 15 and get their code_1
                                    // label in parentheses; any other character is copied as
                                    // itself.
                                    if (msg.charAt(i) >= 33 && (msg.charAt(i) <= 47)) {
                                        sms += "(" + codeAt(code_1, msg.charAt(i) - 32) + ") ";
                                    } else {
                                        sms += msg.charAt(i) + " ";
                                    }

                                } else {

                                    // Every other first code prints the code_1 label directly,
                                    // with no trailing space.
                                    sms += codeAt(code_1, msg.charAt(i) - 32);
                                }

                            }
                            break;
                        case 2:
                            // A third code of 83 or more adds only a space, whatever the first
                            // code was.
                            if (msg.charAt(i) - 32 >= 83) {
                                sms += " ";
                            } else {
                                // i - 2 is the record's first character. After first code 41 the
                                // third code adds nothing; this break leaves only the switch, so
                                // the i++ below still runs.
                                if (msg.charAt(i - 2) - 32 == 41) {
                                    break;
                                } else if ((msg.charAt(i - 2) - 32) >= 33 && ((msg.charAt(i - 2) - 32) <= 58)) {
                                    sms += msg.charAt(i) + " ";
                                } else {
                                    sms += codeAt(code_2, msg.charAt(i) - 32) + " ";
                                }

                            }
                            break;
                        case 3:
                            // The last two codes build log_type exactly as in the three-character
                            // form.
                            log_type = "[" + String.format("%02d", msg.charAt(i) - 32);
                            break;
                        case 4:
                            log_type += ":" + String.format("%02d", msg.charAt(i) - 32) + "] ";
                            break;

                    }
                    i++;
                }
                Log.d("LogTrack", a);


            }
            // The count goes up once per record, including a record cut short at the end of msg.
            logCount++;
            // Text holding a LOG tag is replaced by a fixed prefix and the first log_cpde tag
            // found in it, so a code_0 entry holding LOG 0001 turns the text into that prefix plus
            // LOG 0001. If no listed tag is found, the text is left as built.
            if (sms.contains("LOG 00")) {
                for (int y = 0; y < log_cpde.length; y++) {
                    if (sms.contains(log_cpde[y])) {
                        sms = "گزارش " + log_cpde[y];
                        // Setting y to 100, beyond the 99 tags, ends the search after the first
                        // match.
                        y = 100;
                    }

                }
            }

            // The count is padded to two digits, so the first line reads "01) " followed by the
            // bracket and the text; from 100 on it takes three digits.
            msgOut += "\n" + String.format("%02d", logCount) + ") " + log_type + sms;

            // Clearing sms keeps each record's text separate, so the caller's starting sms text
            // prefixes only the first line.
            sms = "";

        }

        MessageOut msgOut1 = new MessageOut();
        msgOut1.setLogCount(logCount);
        msgOut1.setMsgOut(msgOut);
        Log.d("out_sms", msgOut1.getMsgOut());

        return msgOut1;
    }

    /**
     * Returns the label at index, or an empty string when the index is negative (a character below
     * 32) or past the end, so an unexpected code gives blank text instead of an exception.
     */
    private static String codeAt(String[] codes, int index) {
        return index >= 0 && index < codes.length ? codes[index] : "";
    }

}
