/*
 * Drives every screen of the event-streaming client by filling in the init, prepare and handle
 * hooks of BaseFormStateMachine. Sign-in, registration and database choice lead to the main tabbed
 * screen, and its tab listener redraws the events, plot, notifications and system status views on
 * demand. Settings are kept in SettingsCache, and the per-database dirty flags in
 * AccountEventCache, NotificationCache and SystemStatusCacheRegistry let filter changes, database
 * switches and notification taps tell a later tab visit to refetch instead of reusing cached data.
 * The mainScreen, notificationPending, databaseChanged and plotView fields carry state between
 * hooks, and initEventPlot places the plotView that buildPlot last created during the event info
 * form's prepare step.
 */
package app.forms2;

import b.b.h.c_2;
import b.b.k.w;
import b.b.t.b0;
import b.b.t.c1;
import b.b.t.f;
import b.b.t.g0;
import b.b.t.i1.h;
import b.b.t.m;
import b.b.t.n;
import b.b.t.p1.k;
import b.b.t.r1.g;
import b.b.t.s;
import b.b.t.s1.d_2;
import b.b.t.t;
import b.b.t.v;
import b.b.t.x;
import b.b.t.y;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.garsavan.EventStreamer.cache.CacheKeys;
import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.cache.StorageCleaner;
import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.config.AppConfig;
import org.garsavan.EventStreamer.contacts.ContactEntry;
import org.garsavan.EventStreamer.contacts.ContactsCache;
import org.garsavan.EventStreamer.timing.Duration;
import org.garsavan.EventStreamer.timing.Stopwatch;
import org.garsavan.EventStreamer.util.LargestFactor;
import org.garsavan.EventStreamer.view.ViewDirection;
import org.garsavan.EventStreamer.event.AccountEventCache;
import org.garsavan.EventStreamer.event.ColonPair;
import org.garsavan.EventStreamer.event.EventCacheRegistry;
import org.garsavan.EventStreamer.event.EventsFacade;
import org.garsavan.EventStreamer.event.GlobalEventCache;
import org.garsavan.EventStreamer.event.ServerEvent;
import org.garsavan.EventStreamer.filter.CountOptions;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.filter.MagnitudeOptions;
import org.garsavan.EventStreamer.filter.TimeWindow;
import org.garsavan.EventStreamer.icon.IconNames;
import org.garsavan.EventStreamer.icon.IconResolver;
import org.garsavan.EventStreamer.lifecycle.AppLifecycle;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.notifications.EventNotification;
import org.garsavan.EventStreamer.notifications.NotificationCache;
import org.garsavan.EventStreamer.notifications.NotificationCacheRegistry;
import org.garsavan.EventStreamer.notifications.StreamerSettings;
import org.garsavan.EventStreamer.plot.PlotHelper;
import org.garsavan.EventStreamer.push.PushRegistrar;
import org.garsavan.EventStreamer.server.ServerApi;
import org.garsavan.EventStreamer.server.UserStatus;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.garsavan.EventStreamer.status.SystemStatus;
import org.garsavan.EventStreamer.status.SystemStatusCacheRegistry;
import org.garsavan.EventStreamer.status.SystemStatusManager;
import org.garsavan.EventStreamer.icons.UserIconList;
import org.garsavan.EventStreamer.dialogs.DialogHelper;
import org.garsavan.EventStreamer.dialogs.TimedBannerDialog;
import org.garsavan.EventStreamer.info.InfoLabel;
import org.garsavan.EventStreamer.info.InfoNoLineLabel;
import org.garsavan.EventStreamer.info.InfoNoLineValueLabel;
import org.garsavan.EventStreamer.info.InfoValueLabel;
import org.garsavan.EventStreamer.info.NarrowInfoLayout;
import org.garsavan.EventStreamer.info.WideInfoLayout;
import org.garsavan.EventStreamer.plot2.PlotViewerPanel;
import org.garsavan.EventStreamer.ui.tabs.TabIdentifiers;
import org.garsavan.EventStreamer.widgets.ActionPanel;
import org.garsavan.EventStreamer.widgets.EventListItem;
import org.garsavan.EventStreamer.util2.DecimalRounder;
import org.garsavan.EventStreamer.util2.LoginStatus;
import org.garsavan.EventStreamer.util2.PlotStyles;

import app.forms.BaseFormStateMachine;

public class MainForm extends BaseFormStateMachine {
    
    /**
     * A single instance is registered on the tabs in initMain. Every tab change runs its refresh
     * logic for the newly current tab.
     */
    private final StateChangeListener listener = new StateChangeListener();

    /**
     * Captured in initMain. The tab listener and the multi-plot refresh button draw into this
     * screen, so both depend on initMain having run first.
     */
    private y mainScreen;

    private x toolbarIcon;
    private x toolbarIconPressed;

    private b0 userIcon;

    private d_2 loginValidator;
    private d_2 registerValidator;

    private b.b.h.d_2 contactList;

    /**
     * Set true at the end of initFilterForm, initViewForm and initWebbrowserForm. markNotReady and
     * prepareMain set it back to false.
     */
    private boolean screenReady = false;

    /**
     * Set by a notification tap to the result of selectDatabase. The system status tab treats a
     * true value like a dirty cache, and it is reset before the fresh status is fetched.
     */
    private boolean databaseChanged = false;
    /**
     * Set by a notification tap and consumed by the events tab in the listener. That tab then
     * refreshes events and rebuilds the list once before resetting the flag.
     */
    private boolean notificationPending = false;

    /**
     * The database button currently drawn with the purple icon. The click handler in
     * loadDatabaseList greys it and points this field at the newly chosen button.
     */
    private f selectedDatabaseButton = null;
    
    /**
     * Built by buildPlot from the current event's plot names and image paths at the event-info
     * container size. initEventPlot adds this instance, so it reflects the last event that
     * buildPlot saw.
     */
    private PlotViewerPanel plotView;
    
    public MainForm(String name) {
        super(name);
    }
    
    /**
     * Registered through findTabs(screen).u9 in initMain. a ignores oldState and compares newState
     * with TabIdentifiers values, so a tab id matching none of them does nothing. Each branch sets
     * the title and reloads only what the caches mark as dirty, which means ordinary tab switching
     * reuses cached data.
     */
    private class StateChangeListener implements h {
        @Override
        public void a(int oldState, int newState) {

            UserSettings us = SettingsCache.getInstance().getUserSettings();
            final String dbname = us.getLastSelected();

            if (newState == TabIdentifiers.INSTANCE.eventsTab()) {

                setMainTitle(mainScreen, dbname);

                AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());

                Collection<ServerEvent> events = null;

                // There are three cases. A dirty cache clears GlobalEventCache, forces a fetch and
                // rebuilds the list. A pending notification tap refreshes events and rebuilds the
                // list, so the tapped event, already stored as current, can be marked selected. In
                // every other case refreshEvents runs and the drawn list is left as it is.
                if (cache.isDirty()) {
                    GlobalEventCache.getInstance().clear();
                    events = EventsFacade.fetchEvents(true);
                    updateEventButtons(mainScreen, events, true);
                }
                else if (notificationPending) {
                    events = EventsFacade.refreshEvents();
                    updateEventButtons(mainScreen, events, true);
                    notificationPending = false;
                }
                else {
                    events = EventsFacade.refreshEvents();
                }

                // This check runs after all three branches, so the banner can appear even when the
                // list was not rebuilt.
                if (events == null || events.isEmpty()) {
                    showNoEventsMessage();
                }

            }
            else if (newState == TabIdentifiers.INSTANCE.plotTab()) {

                setMainTitle(mainScreen, dbname);

                AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());

                // A dirty plot flag forces a download instead of using the stored image. The flag
                // is cleared as soon as updatePlotImage returns, whatever the outcome of the
                // download.
                if (cache.isPlotDirty()) {
                    updatePlotImage(mainScreen, true);
                    cache.setPlotDirty(false);
                }
                else {
                    updatePlotImage(mainScreen, false);
                }
            }
            else if (newState == TabIdentifiers.INSTANCE.databasesTab()) {
                setMainTitle(mainScreen, "Databases");
                mainScreen.t8();
            }
            else if (newState == TabIdentifiers.INSTANCE.notificationsTab()) {
                setMainTitle(mainScreen, "Notifications");

                NotificationCacheRegistry ns = NotificationCacheRegistry.INSTANCE;

                // Only a dirty notification cache for the selected database triggers a server
                // refresh and a forced rebuild. The rebuilt list still covers the notifications of
                // every favourite database.
                if (ns.getCache(dbname).isDirty()) {

                    ns.refreshFromServer(true);

                    updateNotificationButtons(mainScreen, true);
                }
                
                mainScreen.t8();

            }
            else if (newState == TabIdentifiers.INSTANCE.systemStatusTab()) {
                setMainTitle(mainScreen, dbname);

                // databaseChanged comes from a notification tap that switched databases. It is
                // reset before getFreshSystemStatus(true), so each switch causes only one extra
                // refetch.
                if (SystemStatusCacheRegistry.INSTANCE.getCache(dbname).isDirty() || databaseChanged) {
                    databaseChanged = false;
                    final SystemStatus systemStatus = SystemStatusManager.getFreshSystemStatus(true);
                    updateSystemStatus(mainScreen, systemStatus);
                }
            }
        }
    }

    /**
     * Records the event-info container size in MobileServerSettings. When the size has changed, it
     * marks the cache of GlobalEventCache.getFirst() as dirty so events are refetched. It then
     * builds plotView for the current event at that size. With no current event it returns before
     * building, and plotView keeps its previous value.
     */
    void buildPlot(final y form) {
        final MobileServerSettings uiSettings = SettingsCache.getInstance().getServerSettings();

        n container = findEventInfoInnerContainer(form);

        int containerHeight = container.s2();
        int containerWidth = container.m1();

        // Example: a saved size of 300 by 400 against a container of 320 by 400 differs in width,
        // so both values are rewritten and saved. A matching size skips the save and leaves the
        // cache flag unchanged.
        if (uiSettings.getPlotWidth() != containerWidth || uiSettings.getPlotHeight() != containerHeight) {
            System.err.println("Saving plot width and height in mobile storage");
            uiSettings.setPlotWidth(container.m1());
            uiSettings.setPlotHeight(container.s2());
            SettingsCache.getInstance().saveServerSettings();

            AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(GlobalEventCache.getInstance().getFirst());
            cache.setDirty(true);
        }

        ServerEvent currentEvent = EventsFacade.getEvent();
        if (currentEvent == null) {
            return;
        }

        List<String> filePaths = currentEvent.getAllImages();
        List<String> titles = currentEvent.getPlotNames();
        List<String> imageUrls = currentEvent.getImagePaths();

        System.err.println("");
        
        for (String f : filePaths) {
            System.err.println(f);
        }
        
        // Only titles and imageUrls reach the viewer. filePaths is only printed to the error
        // stream above.
        plotView = new PlotViewerPanel(titles, imageUrls, containerWidth, containerHeight, getResources());
    }

    /**
     * Loads the time window choices
     */
    private void fillTimeWindowChoices(k cb) {

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        cb.N8(4);

        // Labels are added in TimeWindow.values() order. The label of the stored window is then
        // preselected, so it always matches an entry. handleTimeRangePickerAction maps the chosen
        // label back with TimeWindow.fromLabel.
        TimeWindow[] ts = TimeWindow.values();

        String[] z = new String[ts.length];

        int j = 0;
        for (TimeWindow t : ts) {
            z[j] = t.getLabel();
            ++j;
        }

        cb.L8(z);
        cb.K8(fs.getTimeWindow().getLabel());
    }

    private void fillDatabaseChoices(k cb) {

        // Example: favourites [A, B] with last selected C, or with an empty last selection,
        // preselect A. The favourites list must not be empty, because z[0] is read before any
        // check.
        UserSettings us = SettingsCache.getInstance().getUserSettings();

        cb.N8(4);

        // Place database names in array of strings
        String[] z = new String[us.getFavorites().size()];

        int j = 0;
        for (String s : us.getFavorites()) {
            z[j] = s;
            ++j;
        }

        // Fall back to the first database if the current one is not in the list
        String defaultDb = z[0];
        String currentDb = us.getLastSelected();

        if (currentDb.length() == 0 || !us.getFavorites().contains(currentDb)) {
            currentDb = defaultDb;
        }

        cb.L8(z);
        cb.K8(currentDb);
    }

    private void fillMinMagnitudeChoices(k cb) {

        // Preselection uses String.valueOf on the stored magnitude, for example 2.0 gives "2.0". A
        // MagnitudeOptions entry written in another form, such as "2", would not match.
        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        cb.N8(4);

        List<String> l = MagnitudeOptions.INSTANCE.getMagnitudes();

        String[] z = new String[l.size()];

        int j = 0;
        for (String s : l) {
            z[j] = s;
            ++j;
        }

        cb.L8(z);
        cb.K8(String.valueOf(fs.getMinMagnitude()));
    }

    private void fillMinTriggersChoices(k cb) {

        // Same pattern with CountOptions. The stored count, for example 5, becomes "5" for
        // preselection, and handleMinNumTriggersPickerAction parses the choice back with
        // Integer.valueOf.
        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        cb.N8(4);

        List<String> l = CountOptions.INSTANCE.getCounts();

        String[] z = new String[l.size()];

        int j = 0;
        for (String s : l) {
            z[j] = s;
            ++j;
        }

        cb.L8(z);
        cb.K8(String.valueOf(fs.getMinTriggers()));
    }

    private void initLoginForm(y screen) {

        // The e-mail field is prefilled from UserSettings. The stored password is filled in only
        // in test mode.
        UserSettings us = SettingsCache.getInstance().getUserSettings();

        findEmail(screen).Q7("E-mail Address");
        findEmail(screen).c7().j6("LoginTextFieldLine");
        findEmail(screen).L7(1);
        findEmail(screen).r(us.getEmail());

        findPassword(screen).Q7("Password");
        findPassword(screen).c7().j6("LoginTextFieldLine");
        findPassword(screen).L7(65536);
        if (AppConfig.getInstance().isTestMode()) {
            findPassword(screen).r(us.getPassword());
        }

        // logIn checks loginValidator before contacting the server. Only the e-mail field has a
        // rule attached.
        loginValidator = new d_2();

        loginValidator.j(findEmail(screen), b.b.t.s1.c_2.c("Please enter a valid e-mail address"));
    }

    private void initRegisterForm(y screen) {

        findFirstNameTextField(screen).Q7("First Name");
        findFirstNameTextField(screen).c7().j6("LoginTextFieldLine");
        findFirstNameTextField(screen).L7(1572864);

        findLastNameTextField(screen).Q7("Last Name");
        findLastNameTextField(screen).c7().j6("LoginTextFieldLine");
        findLastNameTextField(screen).L7(1572864);

        findEmailTextField(screen).Q7("E-mail Address");
        findEmailTextField(screen).c7().j6("LoginTextFieldLine");
        findEmailTextField(screen).L7(1);

        findPasswordTextField(screen).Q7("Choose Password");
        findPasswordTextField(screen).c7().j6("LoginTextFieldLine");
        findPasswordTextField(screen).L7(65536);

        findInstitutionTextField(screen).Q7("Institution");
        findInstitutionTextField(screen).c7().j6("LoginTextFieldLine");
        findInstitutionTextField(screen).L7(1572864);

        findRegisterButton(screen).g7(findRegisterButton(screen).i2().w().L());

        // Every field, including the password, is prefilled from UserSettings. submitRegistration
        // writes these same fields back, so a returning user sees the values last submitted.
        UserSettings us = SettingsCache.getInstance().getUserSettings();

        findFirstNameTextField(screen).r(us.getFirstName());
        findLastNameTextField(screen).r(us.getLastName());
        findEmailTextField(screen).r(us.getEmail());
        findPasswordTextField(screen).r(us.getPassword());
        findInstitutionTextField(screen).r(us.getOrganization());

        // submitRegistration checks registerValidator first. As on the sign-in form, only the
        // e-mail field carries a rule.
        registerValidator = new d_2();

        registerValidator.j(findEmailTextField(screen), b.b.t.s1.c_2.c("Please enter a valid e-mail address"));
    }

    @Override
    protected void initMain(final y screen) {

        // Sets up the main screen: toolbar button, list refresh runnables, tab listener, the first
        // system status, the first event and notification lists, and the status timer. The elapsed
        // time is logged at the end.
        final Stopwatch sw = new Stopwatch();
        sw.start();

        System.err.println("before main");

        // Stored before anything else, because the tab listener and the refresh button later draw
        // through mainScreen.
        mainScreen = screen;

        screen.jb(null);

        // Opens SettingsForm. Both toolbar icons are built in applyResources, so that method has
        // to have run before this button is created.
        m toolbarButton = new m("", toolbarIcon) {
            @Override
            public void l(b.b.t.i1.a_2 evt) {
                showForm("SettingsForm", null);
            }
        };

        toolbarButton.y(toolbarIconPressed);

        screen.da().H9(true);
        screen.da().g9(toolbarButton);

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        final b.b.t.q eventList = findEventListInnerContainer(screen);

        // This runnable fetches with fetchEvents(false) and then clears GlobalEventCache before
        // rebuilding. The dirty path in the listener works the other way round: it clears first
        // and then fetches with true.
        eventList.U(new Runnable() {
            @Override
            public void run() {

                Collection<ServerEvent> events = EventsFacade.fetchEvents(false);

                GlobalEventCache.getInstance().clear();

                updateEventButtons(eventList, events, true);
            }
        });

        final b.b.t.q notifList = findNotificationListInnerContainer(screen);

        // Refetches notifications without forcing, clears StreamerSettings, refreshes events, and
        // then rebuilds the notification list across all favourite databases.
        notifList.U(new Runnable() {
            @Override
            public void run() {

                NotificationCacheRegistry ns = NotificationCacheRegistry.INSTANCE;

                ns.refreshFromServer(false);

                StreamerSettings.getInstance().clear();

                EventsFacade.refreshEvents();

                updateNotificationButtons(screen, true);
            }
        });

        screen.jb(b.b.t.h1.d_2.n());

        findTabs(screen).u9(listener);
        findTabs(screen).V9(false);
        findTabs(screen).S9(false);
        findTabs(screen).W9(2);

        final b.b.t.q switchDatabasesContainer = findSwitchDatabasesInnerContainer(screen);

        // The first draw uses the stored favourites without forceUpdate. The runnable below
        // refetches the favourites from the server and redraws with forceUpdate true.
        loadDatabaseList(screen, switchDatabasesContainer, false);

        switchDatabasesContainer.U(new Runnable() {
            @Override
            public void run() {

                // Update local list of databases
                try {
                    // Uses the stored credentials. A null or empty result opens SignIn. Otherwise
                    // the favourites are replaced, and if the last selected database is gone, the
                    // first one is selected and its event and plot caches are marked dirty. The
                    // list is redrawn in both cases, and an IOException is only logged.
                    List<String> newDbList = ServerApi.fetchDatabases(us.getEmail(), us.getPassword());

                    if (newDbList == null || newDbList.size() == 0) {
                        // No databases so show the sign in form
                        showForm("SignIn", null);
                    }
                    else {
                        us.setFavorites(newDbList);

                        if (!newDbList.contains(us.getLastSelected())) {

                            // Current database no longer available, use the first one instead
                            us.setLastSelected(newDbList.get(0));

                            AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());
                            eventCache.setDirty(true);
                            eventCache.setPlotDirty(true);
                        }

                        SettingsCache.getInstance().saveUserSettings();
                    }

                    loadDatabaseList(screen, switchDatabasesContainer, true);

                }
                catch (IOException ex) {
                    Logger.INSTANCE.error("Unable to update list of available databases", ex);
                }

            }
        });
        
        // Uses getSystemStatus, while the status tab calls getFreshSystemStatus(true) when its
        // cache is dirty. updateSystemStatus returns early on a null status.
        SystemStatus systemStatus = SystemStatusManager.getSystemStatus();
        
        updateSystemStatus(screen, systemStatus);

        AppLifecycle cycle = AppLifecycle.INSTANCE;

        // The launch flag is cleared first so that a later initMain opens normally. That path
        // draws the account events without forcing a rebuild and then switches straight to the
        // notifications tab.
        if (cycle.isLaunchedFromNotification()) {

            cycle.setLaunchedFromNotification(false);

            Collection<ServerEvent> events = EventsFacade.getAccountEvents();

            updateEventButtons(screen, events, false);

            setMainTitle(screen, "Notifications");
            findTabs(screen).T9(TabIdentifiers.INSTANCE.notificationsTab());

        }
        else {
            setMainTitle(screen, us.getLastSelected());

            Collection<ServerEvent> events = EventsFacade.refreshEvents();

            updateEventButtons(screen, events, false);
        }

        // Built without forceUpdate in both paths, from whatever the notification caches already
        // hold.
        updateNotificationButtons(screen, false);

        // UiTimerTask keeps this form and screen so that its SystemStatusUpdater can call
        // updateSystemStatus later. It acts only while the system status tab is current.
        UiTimerTask timerTask = new UiTimerTask(this, screen);

        final g timer = new g(timerTask);

        // Refresh the site status every two minutes
        timer.b(120 * 1000, true, screen);

        sw.stop();
        Logger.INSTANCE.print("[MAIN] beforeMain TOOK: " + sw.formatElapsed());
    }
    
    @Override
    protected void initPlotEmailDialog(final y screen) {

        // Sets the placeholder for the comments field. Each contact button's handler reads that
        // comment text when the e-mail is sent.
        screen.jb(b.b.t.h1.d_2.n());

        // Set optional comments placeholder text
        findEmailCommentsTextArea(screen).Q7("Enter Optional Comments");
        findEmailCommentsTextArea(screen).c7().j6("EmailCommentsTextArea");
        findEmailCommentsTextArea(screen).c7().p7(0);

        b.b.t.q contacts = findCenterContainer(screen);
        loadContacts(contacts);
    }

    private void loadContacts(b.b.t.q contactsContainer) {

        // The container goes through i8 before any contact button is added.
        contactsContainer.i8();

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        Iterable<ContactEntry> contacts = null;

        // Both branches load the same entries from ContactsCache. The second only wraps the load
        // between PlotStyles.showProgress and an m9 call on the handle it returns.
        if (!c_2.b()) {
            Logger.INSTANCE.print("Slow contact loading detected");

            contacts = ContactsCache.INSTANCE.getEntries();
        }
        else {
            Logger.INSTANCE.print("Fast contact loading detected");

            s progress = PlotStyles.showProgress();

            contacts = ContactsCache.INSTANCE.getEntries();

            progress.m9();
        }

        for (final ContactEntry contact : contacts) {

            b.b.g.d_2 contactButton = new b.b.g.d_2();
            contactButton.Y8(null);

            contactButton.d9(true);

            contactButton.p9(contact.getPhone());
            contactButton.q9(" ");
            contactButton.r9(contact.getName());

            contactButton.j6("EventListMultiButton");

            contactButton.t9("EventListTextLine1");
            contactButton.u9("EventListTextLine2");
            contactButton.v9("EventListTextLine3");
            contactButton.w9("EventListTextLine4");

            contactButton.i9("maskImage");
            contactButton.g9("EventListIcon");

            // Entries without a photo fall back to userIcon, which applyResources loads from
            // User128.png.
            if (contact.getPhoto() != null) {
                contactButton.f(contact.getPhoto());
            }
            else {
                contactButton.f(userIcon);
            }

            contactButton.X8(new m("") {
                @Override
                public void l(b.b.t.i1.a_2 evt) {

                    // After confirmation, sends the event named by GlobalEventCache.getSecond(),
                    // together with the comment text, to this contact through
                    // ServerApi.emailEvent. A false result shows nothing, and any exception is
                    // logged and shown in an error alert.
                    if (DialogHelper.showScrollableConfirm("Send e-mail to:", contact.getPhone(), 3, 30)) {
                        try {

                            String message = getEmailCommentsTextArea().x();

                            String eventName = GlobalEventCache.getInstance().getSecond();

                            Boolean success = ServerApi.emailEvent(us.getEmail(), us.getPassword(), eventName, contact.getName(), contact.getPhone(), message);

                            if (success) {
                                TimedBannerDialog banner = new TimedBannerDialog("E-mail sent to:", contact.getName());

                                banner.sc("South", true);
                            }

                        }
                        catch (Exception e) {
                            Logger.INSTANCE.error("Error sending e-mail request", e);
                            s.lc("Error", "Error sending e-mail request, please try again", "Ok", null);
                        }
                    }
                }
            });

            contactsContainer.Q6(contactButton);

        }

        contactsContainer.t8();
    }

    @Override
    protected void initEventInfoForm(final y screen) {

        screen.jb(b.b.t.h1.d_2.n());
        screen.da().H9(true);

        // With no current event the form keeps only its toolbar setup and shows no details.
        ServerEvent currentEvent = EventsFacade.getEvent();
        if (currentEvent == null) {
            return;
        }

        b.b.t.r1.e_2 images = getResources();

        findEventInfoIconLabel(screen).f(images.o(IconResolver.iconFor(currentEvent)));

        findDateTitleLabel(screen).r(currentEvent.getTimeString());

        b.b.t.q container = findEventInfoInnerContainer(screen);

        // The grid is created with 30 and 2. The rows added below number at most 7 fixed, plus 2
        // for the 2D workplace, 2 for the 3D workplace, 1 for Groups and 1 for the test-mode name,
        // which is 13.
        int rows = 30;

        final b.b.t.q1.e_2 cl = new b.b.t.q1.e_2(rows, 2);
        container.D8(cl);

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel("Magnitude"));

        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(DecimalRounder.roundToPlaces(currentEvent.getMagnitude(), 1)));

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel(currentEvent.getDirX()));

        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(DecimalRounder.roundToPlaces(currentEvent.getLocationX(), 2)));

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel(currentEvent.getDirY()));

        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(DecimalRounder.roundToPlaces(currentEvent.getLocationY(), 2)));

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel(currentEvent.getDirZ()));

        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(DecimalRounder.roundToPlaces(currentEvent.getLocationZ(), 2)));

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel("log P"));

        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(DecimalRounder.roundToPlaces(currentEvent.getLogP(), 1)));

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel("log E"));

        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(DecimalRounder.roundToPlaces(currentEvent.getLogE(), 1)));

        container.R6(new NarrowInfoLayout(cl).getConstraints(),
                new InfoLabel("Acc Triggers"));

        // Shows accepted triggers followed by the total in parentheses. For example, 5 accepted
        // out of 8 gives "5 (8)".
        container.R6(new WideInfoLayout(cl).getConstraints(),
                new InfoValueLabel(String.valueOf(currentEvent.getNumAccTriggers()) + " (" + String.valueOf(currentEvent.getNumTriggers()) + ")"));

        // Each workplace block adds a name row without a line, then a row with a blank label
        // holding the distance rounded to two places plus "m" and the direction in parentheses
        // when it is known, giving a value like "12.5m (N)".
        if (currentEvent.getWorkplace2D() != null) {

            container.R6(new NarrowInfoLayout(cl).getConstraints(),
                    new InfoNoLineLabel("2D Workplace"));

            container.R6(new WideInfoLayout(cl).getConstraints(),
                    new InfoNoLineValueLabel(currentEvent.getWorkplace2D()));

            StringBuilder sb1 = new StringBuilder();

            sb1.append(DecimalRounder.roundToPlaces(currentEvent.getWorkplaceDistance2D(), 2) + "m");

            if (currentEvent.getWorkplaceDirection2D() != null) {
                sb1.append(" (");
                sb1.append(currentEvent.getWorkplaceDirection2D());
                sb1.append(")");
            }

            container.R6(new NarrowInfoLayout(cl).getConstraints(),
                    new InfoLabel(" "));

            container.R6(new WideInfoLayout(cl).getConstraints(),
                    new InfoValueLabel(sb1.toString()));
        }

        if (currentEvent.getWorkplace3D() != null) {

            container.R6(new NarrowInfoLayout(cl).getConstraints(),
                    new InfoNoLineLabel("3D Workplace"));

            container.R6(new WideInfoLayout(cl).getConstraints(),
                    new InfoNoLineValueLabel(currentEvent.getWorkplace3D()));

            StringBuilder sb1 = new StringBuilder();

            sb1.append(DecimalRounder.roundToPlaces(currentEvent.getWorkplaceDistance3D(), 2) + "m");

            if (currentEvent.getWorkplaceDirection3D() != null) {
                sb1.append(" (");
                sb1.append(currentEvent.getWorkplaceDirection3D());
                sb1.append(")");
            }

            container.R6(new NarrowInfoLayout(cl).getConstraints(),
                    new InfoLabel(" "));

            container.R6(new WideInfoLayout(cl).getConstraints(),
                    new InfoValueLabel(sb1.toString()));
        }

        // Groups and, in test mode, the event name are added only when present. This keeps the
        // grid compact for ordinary events.
        if (currentEvent.getAssocGroups() != null) {
            container.R6(new NarrowInfoLayout(cl).getConstraints(),
                    new InfoLabel("Groups"));

            container.R6(new WideInfoLayout(cl).getConstraints(),
                    new InfoValueLabel(currentEvent.getAssocGroups()));
        }

        if (AppConfig.getInstance().isTestMode()) {

            container.R6(new NarrowInfoLayout(cl).getConstraints(),
                    new InfoLabel("Name"));

            container.R6(new WideInfoLayout(cl).getConstraints(),
                    new InfoValueLabel(currentEvent.getEventName()));

        }
    }

    @Override
    protected void initEventPlot(final y screen) {

        screen.jb(b.b.t.h1.d_2.n());
        screen.da().H9(true);

        ServerEvent currentEvent = EventsFacade.getEvent();
        if (currentEvent == null) {
            return;
        }

        b.b.t.r1.e_2 images = getResources();

        // Uses the same header as the info form. plotView, built by buildPlot during
        // prepareEventInfoForm, is then placed in the Center position.
        findEventPlotIconLabel(screen).f(images.o(IconResolver.iconFor(currentEvent)));

        findDateTitleLabel(screen).r(currentEvent.getTimeString());

        findEventPlotInnerContainer(screen).O6("Center", plotView);
    }

    @Override
    protected void prepareEventInfoForm(final y screen) {
        buildPlot(screen);
    }

    @Override
    protected void prepareEventPlot(final y screen) {

        MobileServerSettings uiSettings = SettingsCache.getInstance().getServerSettings();

        // The swipe hint appears only once. The shown flag is saved with saveServerSettings, so
        // later visits skip the banner.
        if ((uiSettings != null) && (!uiSettings.isSwipeHintShown())) {
            TimedBannerDialog banner = new TimedBannerDialog("Swipe View", "Swipe for additional views", 3000L);
            banner.sc("South", true);

            uiSettings.setSwipeHintShown(true);
            SettingsCache.getInstance().saveServerSettings();
        }
    }

    @Override
    protected void initFilterForm(final y screen) {

        screen.jb(b.b.t.h1.d_2.n());
        screen.da().H9(true);

        b.b.t.r1.e_2 images = getResources();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        // Fills the three pickers from the current FilterSettings. The auto and blast icons are
        // purple when the category is included and grey otherwise. The handle*SpanButtonAction
        // methods keep these icons in step afterwards.
        fillTimeWindowChoices(findTimeRangePicker(screen));
        fillMinMagnitudeChoices(findMinMagnitudePicker(screen));
        fillMinTriggersChoices(findMinNumTriggersPicker(screen));

        if (fs.isAuto()) {
            findAutoEventsIncludedSpanButton(screen).f(images.o(IconNames.purpleIcon()));
        }
        else {
            findAutoEventsIncludedSpanButton(screen).f(images.o(IconNames.greyIcon()));
        }

        if (fs.isBlasts()) {
            findBlastEventsIncludedSpanButton(screen).f(images.o(IconNames.purpleIcon()));
        }
        else {
            findBlastEventsIncludedSpanButton(screen).f(images.o(IconNames.greyIcon()));
        }

        screenReady = true;

    }

    public void markNotReady() {
        screenReady = false;
    }

    @Override
    protected void initViewForm(final y screen) {

        screen.jb(b.b.t.h1.d_2.n());
        screen.da().H9(true);

        final b.b.t.r1.e_2 images = getResources();

        // The filter stores enum names, not labels or indexes, so the check below compares
        // direction.name().
        List<String> enabledDirections = SettingsCache.getInstance().getEventFilter().getViewDirections();

        b.b.t.q directionList = findViewCenterContainer(screen);

        for (ViewDirection direction : ViewDirection.values()) {

            final b.b.g.e_2 button = new b.b.g.e_2(direction.getLabel(), "SettingsSpanLabel");
            button.W8("SettingsSpanIcon");
            button.j6("SettingsSpanButton");
            button.V8("East");

            if (enabledDirections.contains(direction.name())) {
                button.f(images.o(IconNames.purpleIcon()));
            }
            else {
                button.f(images.o(IconNames.greyIcon()));
            }

            // The m is built with the direction's index. The handler resolves the direction
            // through ViewDirection.fromIndex on evt.b().h() instead of capturing direction. After
            // toggling by name and saving, both caches of the selected database are marked dirty
            // so the events and plot tabs reload with the new directions.
            button.T8(new m("", direction.getIndex()) {
                @Override
                public void l(b.b.t.i1.a_2 evt) {
                    try {
                        ViewDirection selected = ViewDirection.fromIndex(evt.b().h());

                        List<String> directions = SettingsCache.getInstance().getEventFilter().getViewDirections();

                        // Toggle the direction in the filter settings
                        if (directions.contains(selected.name())) {
                            directions.remove(selected.name());
                            button.f(images.o(IconNames.greyIcon()));
                        }
                        else {
                            directions.add(selected.name());
                            button.f(images.o(IconNames.purpleIcon()));
                        }

                        SettingsCache.getInstance().saveEventFilter();

                        UserSettings us = SettingsCache.getInstance().getUserSettings();

                        AccountEventCache cache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());
                        cache.setDirty(true);
                        cache.setPlotDirty(true);
                    }
                    catch (Exception e) {
                        Logger.INSTANCE.error("Unable to update view direction", e);
                        s.lc("Error", "Unable to update view direction", "Ok", null);
                    }
                }
            });

            directionList.Q6(button);
        }

        screenReady = true;
    }
    
    @Override
    protected void initChangePasswordForm(final y screen) {

        // Only the three password fields and a Done toolbar button are set up here. All checks run
        // when Done is pressed.
        screen.da().H9(true);

        findCurrentPasswordTextField(screen).Q7("Current password");
        findCurrentPasswordTextField(screen).c7().j6("LoginTextFieldLine");
        findCurrentPasswordTextField(screen).L7(65536);

        findNewPasswordTextField(screen).Q7("New password");
        findNewPasswordTextField(screen).c7().j6("LoginTextFieldLine");
        findNewPasswordTextField(screen).L7(65536);

        findNewPasswordAgainTextField(screen).Q7("New password - again");
        findNewPasswordAgainTextField(screen).c7().j6("LoginTextFieldLine");
        findNewPasswordAgainTextField(screen).L7(65536);

        d_2 changePasswordValidator = new d_2();

        m doneButton = new m("Done") {
            @Override
            public void l(b.b.t.i1.a_2 evt) {

                final UserSettings us = SettingsCache.getInstance().getUserSettings();

                String currPassword = findCurrentPasswordTextField(screen).x();

                // Checks run in order. First the typed current password must equal the stored one,
                // then both new entries must agree. Each failure shows an alert and makes no
                // server call.
                if (!currPassword.equals(us.getPassword())) {
                    s.lc("Password Update", "Current password is invalid", "Ok", null);
                    return;
                }

                String newPassword = getNewPasswordTextField().x();

                if (!newPassword.equals(
                        getNewPasswordAgainTextField().x())) {

                    s.lc("Password Update", "Passwords do not match", "Ok", null);
                    return;
                }

                // Ok to change password
                try {
                    UserStatus userStatus = ServerApi.changePassword(us.getEmail(), currPassword, newPassword, true);

                    // The server decides the outcome. A null status returns silently, any status
                    // other than REGISTERED shows its message and goes back, and only success
                    // stores the new password locally and saves it.
                    if (userStatus == null) {
                        return;
                    }

                    if (!userStatus.equals(UserStatus.REGISTERED)) {
                        s.lc("Password Update", userStatus.getMessage(), "Ok", null);

                        back();
                        return;
                    }

                    us.setPassword(newPassword);
                    SettingsCache.getInstance().saveUserSettings();

                }
                catch (Exception e) {
                    // A failed server call leaves the stored password unchanged and keeps the form
                    // open.
                    s.lc("New Password", "Unable to update password on server", "Ok", null);
                    Logger.INSTANCE.error("Unable to update password on server", e);
                    return;
                }

                TimedBannerDialog banner = new TimedBannerDialog("Password update", "Your password has been updated", 3000L);
                banner.sc("South", true);

                back();
            }
        };

        doneButton.y(toolbarIconPressed);

        screen.da().g9(doneButton);
    }
    
    @Override
    protected void initWebbrowserForm(final y screen) {

        screen.jb(b.b.t.h1.d_2.n());
        screen.da().H9(true);

        // Embeds a browser component at a fixed address in the container's Center position and
        // marks the screen as ready.
        b.b.t.d_2 browser = new b.b.t.d_2();

        browser.o9("http://www.contoso.example");

        getWebbrowserContainer().R6("Center", browser);

        screenReady = true;
    }

    @Override
    protected void prepareMain(y screen) {

        MobileServerSettings uiSettings = SettingsCache.getInstance().getServerSettings();

        n container = findMultiPlotInnerContainer(screen);

        // Keeps the stored multi-plot size equal to the container's current size, which
        // updatePlotImage puts into the plot URL. The save happens only when the width or height
        // has changed.
        if ((uiSettings.getMultiPlotWidth() != container.m1()) || uiSettings.getMultiPlotHeight() != container.s2()) {

            uiSettings.setMultiPlotWidth(container.m1());
            uiSettings.setMultiPlotHeight(container.s2());
            SettingsCache.getInstance().saveServerSettings();
        }

        UserSettings us = SettingsCache.getInstance().getUserSettings();

        // Update status of image refresh
        Duration refreshTime = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected()).getLastUpdate();
        updatePlotStatus(screen, refreshTime);

        // On the events tab, a banner appears when no account events are cached. This uses
        // getAccountEvents and makes no server call.
        if (findTabs(screen).C9() == TabIdentifiers.INSTANCE.eventsTab()) {

            Collection<ServerEvent> events = EventsFacade.getAccountEvents();

            if (events == null || events.isEmpty()) {
                showNoEventsMessage();
            }

        }

        if (screenReady) {
            screenReady = false;
        }
    }

    @Override
    protected void prepareSignIn(y screen) {
    }

    @Override
    protected void prepareSettingsForm(y screen) {
    }

    @Override
    protected void prepareSplash(final y screen) {

        Stopwatch sw = Stopwatch.startNew();

        // Main is shown only to a logged-in user whose status is REGISTERED and who has at least
        // one database, after those databases are saved as favourites. Every other outcome of the
        // try block keeps showSignIn true.
        boolean showSignIn = true;

        try {
            if (!LoginStatus.isLoggedIn()) {
                Logger.INSTANCE.print("[SPLASH] User is not logged in, showing sign in form");
            }
            else {
                Logger log = Logger.INSTANCE;
                log.print("[SPLASH] User is logged in according to settings");

                UserSettings us = SettingsCache.getInstance().getUserSettings();

                if (ServerApi.checkUserStatus(us.getEmail(), us.getPassword(), false).equals(UserStatus.REGISTERED)) {

                    List<String> databases = ServerApi.fetchDatabases(us.getEmail(), us.getPassword());

                    if (databases != null && databases.size() != 0) {
                        log.print("[SPLASH] Databases found, showing main form");
                        us.setFavorites(databases);
                        us.setLoggedIn(Boolean.TRUE);
                        SettingsCache.getInstance().saveUserSettings();
                        showSignIn = false;
                    }
                    else {
                        log.print("[SPLASH] No databases found, showing sign in form");
                    }
                }
                else {
                    log.print("[SPLASH] User is not registered, logging out");

                    // An unregistered user is marked logged out only in memory, because no save
                    // follows in this branch.
                    try {
                        us.setLoggedIn(Boolean.FALSE);
                    }
                    catch (Exception e) {
                        Logger.INSTANCE.error("[SPLASH] Unable to connect to the server", e);
                    }
                }
            }
        }
        catch (Exception e) {
            // Any exception, such as a failed server call, sends the user to Main rather than
            // SignIn.
            showSignIn = false;
            Logger.INSTANCE.error("[SPLASH] Unable to connect to the server", e);
        }

        sw.stop();

        // Keep the splash screen up for at least two seconds
        long elapsed = sw.getElapsed();
        // Example: a check that took 700 ms waits another 1300 ms, while one that took 2500 ms
        // gives a delay of 0.
        long delay = elapsed < 2000L ? 2000L - elapsed : 0L;

        // signIn copies showSignIn because the runnable passed to g needs a final value. The
        // runnable opens the chosen form once the delay has passed.
        final boolean signIn = showSignIn;

        new g(new Runnable() {
            @Override
            public void run() {
                if (signIn) {
                    Logger.INSTANCE.print("[SPLASH] Showing sign in form");
                    showForm("SignIn", null);
                }
                else {
                    Logger.INSTANCE.print("[SPLASH] Showing main form");
                    showForm("Main", null);
                }
            }
        }).b((int) delay, false, screen);
    }

    /**
     * Handles the local half of turning push off: the flag, the grey icon and the save. togglePush
     * calls it only after the server deregistration did not throw, or when there is no push key.
     */
    private void disablePush(n pushEnabledSpanButton, UserSettings us) {

        b.b.t.r1.e_2 images = getResources();

        // Disable push notifications locally
        us.setPushEnabled(false);

        findPushEnabledSpanButton(pushEnabledSpanButton).f(images.o(IconNames.greyIcon()));

        // Update persistent cache
        SettingsCache.getInstance().saveUserSettings();
    }

    /**
     * Counterpart of disablePush. togglePush calls it after the server registration succeeds, or
     * directly when no push key exists yet.
     */
    private void enablePush(n pushEnabledSpanButton, UserSettings us) {

        b.b.t.r1.e_2 images = getResources();

        findPushEnabledSpanButton(pushEnabledSpanButton).f(images.o(IconNames.purpleIcon()));

        // Enable push notifications locally
        us.setPushEnabled(true);

        // Update persistent cache
        SettingsCache.getInstance().saveUserSettings();
    }

    private void logOut() {

        if (DialogHelper.showConfirm("Log Out", "Are you sure you want to log out now?")) {

            Logger.INSTANCE.print("Log out - initiated");

            UserSettings us = SettingsCache.getInstance().getUserSettings();
            // The logged-out flag is set before any server call, so it is saved even if
            // deregistration fails.
            us.setLoggedIn(false);

            // Deregister push notifications
            String pushKey = b.b.r.a_2.a();

            // If device was registered as push enabled then deregister
            if (pushKey != null && us.isPushEnabled()) {

                Logger.INSTANCE.print("Log out - deregistering push id: " + pushKey);

                // Deregister device on the server
                try {
                    // The server deregistration runs before the t.b0().w() call. An IOException
                    // skips both setPushEnabled(false) and that call, which leaves push enabled in
                    // the saved settings.
                    ServerApi.deregisterPush(us.getEmail(), us.getPassword(), pushKey);

                    // Now ok to de-register on device
                    Logger.INSTANCE.print("Log out - deregistered push id on Contoso server: " + pushKey);

                    us.setPushEnabled(false);

                    t.b0().w();

                    Logger.INSTANCE.print("Log out - deregistered push id on push server: " + pushKey);
                }
                catch (IOException e) {
                    Logger.INSTANCE.error("Log out - unable to deregister push id: " + pushKey, e);
                }
            }

            // Update persistent cache
            SettingsCache.getInstance().saveUserSettings();

            y login = showForm("SignIn", null);
            login.Ra(null);
        }
    }

    private void logIn() {

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        if (!loginValidator.n()) {

            s.lc("Login", "Please fill in all the entries and correct the red entries", "Ok", null);
            return;
        }

        try {

            // Credentials are read from the text fields. They are copied into UserSettings only
            // after the server reports REGISTERED.
            String email = getEmail().x();
            String password = getPassword().x();

            Logger.INSTANCE.print("Logging in: " + email);

            final UserStatus userStatus = ServerApi.checkUserStatus(email, password);

            if (userStatus == null) {
                Logger.INSTANCE.print("Null user status when checking registration: " + email);
                return;
            }

            if (!userStatus.equals(UserStatus.REGISTERED)) {
                Logger.INSTANCE.print("Unregistered user trying to log in: " + email);
                s.lc("Registration", userStatus.getMessage(), "Ok", null);
                return;
            }

            us.setEmail(email);
            us.setPassword(password);

            // A missing push key triggers registerPush first, so fetchDatabasesWithPush can send a
            // key with the request.
            if (b.b.r.a_2.a() == null) {
                Logger.INSTANCE.print("Registering new device");
                // Force the push registration
                PushRegistrar.INSTANCE.registerPush();
            }

            final List<String> databases = ServerApi.fetchDatabasesWithPush(email, password, b.b.r.a_2.a());

            // A null list returns silently. An empty list shows an alert. In both cases nothing is
            // saved and the user stays logged out.
            if (databases == null) {
                return;
            }

            if (databases.isEmpty()) {
                s.lc("Login", "You do not have any databases defined, please contact Contoso.", "Ok", null);
                return;
            }

            // Save to local cache
            us.setFavorites(databases);

            us.setLoggedIn(true);

            // Logged in OK so show account database for default database
            if (databases.size() == 1) {
                us.setLastSelected(databases.get(0));

                // Update persistent cache
                SettingsCache.getInstance().saveUserSettings();

                showForm("Main", null);
            }
            else if (databases.size() > 0) {

                // Update persistent cache
                SettingsCache.getInstance().saveUserSettings();

                // Display account database picker
                showForm("SelectDatabasePlain", null);
            }

        }
        catch (IOException e) {
            s.lc("Connection Error", "Unable to login, please try again", "Ok", null);
        }
        catch (Exception e) {
            s.lc("Error", "Error logging in, please try again", "Ok", null);
            Logger.INSTANCE.error("Exception logging in", e);
        }
    }

    private boolean selectPickedDatabase(k databasePicker) {

        // Returns the result of CacheStore.selectDatabase for the picker's current value.
        return selectDatabase(databasePicker.z8());
    }

    private void openFilterForm(n filterSpanButton) {

        b.b.t.r1.e_2 images = getResources();

        // The arrow icon is set on the span button before FilterForm opens.
        findFilterSpanButton(filterSpanButton).f(images.o("RightArrowDark96.png"));

        showForm("FilterForm", null);
    }

    private void loadDatabaseList(final y screen, final b.b.t.q databaseList, boolean forceUpdate) {

        final b.b.t.r1.e_2 images = getResources();

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        // With forceUpdate the container goes through i8 before the buttons are added. t8 runs
        // when the update is forced or a selected button exists, and y8 then receives that button.
        if (forceUpdate) {
            databaseList.i8();
        }

        f selectedButton = null;

        for (final String database : us.getFavorites()) {

            final f button = new f();

            button.C5(database);
            button.j6("DatabaseListButton");
            button.g7(button.i2().w().L());

            button.r(database);

            // The last selected database gets the purple icon and is remembered both locally and
            // in selectedDatabaseButton for the click handlers.
            if (us.getLastSelected().equals(database)) {
                button.f(images.o(IconNames.purpleIcon()));

                selectedButton = button;
                selectedDatabaseButton = button;
            }
            else {
                button.f(images.o(IconNames.greyIcon()));
            }

            button.w7(new b.b.t.i1.b_2() {
                @Override
                public void l(b.b.t.i1.a_2 evt) {

                    // A click switches the selection only when selectDatabase returns true. In
                    // that case the icons are swapped, GlobalEventCache is cleared, events are
                    // refetched, and the plot and system status caches of that database are marked
                    // dirty. The events tab is selected whether or not the switch happened.
                    if (selectDatabase(database)) {

                        if (selectedDatabaseButton != null) {
                            selectedDatabaseButton.f(images.o(IconNames.greyIcon()));
                            selectedDatabaseButton = button;
                        }

                        button.f(images.o(IconNames.purpleIcon()));

                        GlobalEventCache.getInstance().clear();

                        refreshEventList(screen);

                        AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(database);
                        eventCache.setPlotDirty(true);

                        //Reset status for whichever database
                        SystemStatusCacheRegistry.INSTANCE.getCache(database).setDirty(true);

                    }

                    // Switch to the events tab
                    findTabs(screen).U9(TabIdentifiers.INSTANCE.eventsTab(), false);
                }
            });

            databaseList.Q6(button);
        }

        if (forceUpdate || (selectedButton != null)) {
            databaseList.t8();
        }

        if (selectedButton != null) {
            databaseList.y8(selectedButton);
        }
    }

    final void updateSystemStatus(final y screen, final SystemStatus systemStatus) {

        // If status is empty do nothing
        if (systemStatus == null) {
            // A null status leaves the previous bars and labels as they were.
            return;
        }

        final Stopwatch sw = new Stopwatch();
        sw.start();

        // The bar graph is rebuilt on every call. The container goes through i8, gets a new layout
        // sized with LargestFactor.largestFactor of its height and 20, and is refilled with site
        // bars followed by ATU bars, maxBarCount labels each.
        b.b.t.q barGraph = findBarGraphContainer(screen);

        barGraph.i8();

        int maxBarCount = LargestFactor.largestFactor(barGraph.s2(), 20);

        barGraph.D8(new b.b.t.l1.d_2(2, maxBarCount));

        double siteAvailability = systemStatus.getSiteHealth();
        double atuAvailability = systemStatus.getAtuHealth();
        boolean dataTransferActive = systemStatus.isDataTransferActive();

        String sitesMissing = systemStatus.getSitesMissing();
        String offlineSites = systemStatus.getSitesOffline();

        // A health value of 0 or less shows "?" and adds no bars for that metric. The other
        // metric's bars then fill the first slots.
        if (siteAvailability > 0) {

            findSiteHealthValueLabel(screen).r(DecimalRounder.roundToPlaces(siteAvailability, 0));

            // The number of lit bars is proportional to health. For example, 75 with 20 bars
            // passes 0.75 × 20 = 15.0 to b.b.u.k.k. Labels 0 to barsOn−1 get the coloured style
            // and the rest get the inactive style.
            int barsOn = (int) b.b.u.k.k((siteAvailability / 100.0) * maxBarCount);

            for (int y = 0; y < maxBarCount; y++) {

                g0 lbl = new g0();
                lbl.r(" ");

                if (y < barsOn) {
                    lbl.j6("SystemStatusSiteBar");
                }
                else {
                    lbl.j6("SystemStatusBarInactive");
                }

                barGraph.N6(lbl);
            }
        }
        else {
            findSiteHealthValueLabel(screen).r("?");
        }

        if (atuAvailability > 0) {
            findAtuHealthValueLabel(screen).r(DecimalRounder.roundToPlaces(atuAvailability, 0));

            int barsOn = (int) b.b.u.k.k((atuAvailability / 100.0) * maxBarCount);

            for (int y = 0; y < maxBarCount; y++) {

                g0 lbl = new g0();
                lbl.r(" ");

                if (y < barsOn) {
                    lbl.j6("SystemStatusAtuBar");
                }
                else {
                    lbl.j6("SystemStatusBarInactive");
                }

                barGraph.N6(lbl);
            }
        }
        else {
            findAtuHealthValueLabel(screen).r("?");
        }

        if (dataTransferActive) {
            findDataTransferValueLabel(screen).r("ON");
        }
        else {
            findDataTransferValueLabel(screen).r("OFF");
        }

        // The missing and offline site texts are shown exactly as SystemStatus returns them.
        findMissingSitesSpanLabel(screen).r(sitesMissing);
        findOfflineSitesSpanLabel(screen).r(offlineSites);

        sw.stop();
        Logger.INSTANCE.print("[MAIN] System status - TOOK " + sw.formatElapsed());
    }

    @Override
    protected void applyResources(b.b.t.r1.e_2 images) {

        // Cache serializers are registered first, before the storage entries are listed and before
        // the runnables below are handed to t.b0().q1.
        CacheKeys.registerSerializers();

        Logger log = Logger.INSTANCE;

        log.print("----------------------------------------------------------------");
        log.print("Device Information:");
        log.print("");
        log.print("Platform:       " + t.b0().f0());
        log.print("Language:       " + t.b0().d0().f());
        log.print("Locale:         " + t.b0().d0().g());
        log.print("Device density: " + t.b0().R());
        log.print("Display width:  " + t.b0().U());
        log.print("Display height: " + t.b0().S());
        log.print("");
        log.print("----------------------------------------------------------------");

        b.b.t.r1.e_2 resources = getResources();

        log.print("----------------------------------------------------------------");
        log.print("Current storage entries:");

        w storage = w.h();

        for (String s : storage.j()) {
            // Multiplying by 1.0 makes the division floating point, so an entry of 1536 gives 1.5
            // before rounding to whole kB instead of being truncated to 1.
            Logger.INSTANCE.print(s + " " + DecimalRounder.roundToPlaces(1.0 * storage.e(s) / 1024, 0) + " kB");
        }

        Logger.INSTANCE.print("");

        resources.o("transparent2.png");

        x _CLOSE = x.j0('\ue5c4', "ToolbarIconPressed", 3.0f);
        // initMain and initChangePasswordForm read these two icons when they build their toolbar
        // buttons.
        toolbarIcon = x.j0('\ue8b8', "ToolbarIcon", 3.0f);
        toolbarIconPressed = x.j0('\ue8b8', "ToolbarIconPressed", 3.0f);

        // Default image for contacts without a photo in loadContacts.
        userIcon = resources.o("User128.png");

        c1.F9(true);

        t.b0().q1(new StorageCleaner());

        t.b0().q1(new Runnable() {
            @Override
            public void run() {
                // Initialise contacts cache
                ContactsCache.INSTANCE.load();
            }
        });

        t.b0().q1(new Runnable() {
            @Override
            public void run() {

                Stopwatch sw = new Stopwatch();
                sw.start();

                contactList = new UserIconList(t.b0().H(false), resources);

                sw.stop();

                Logger.INSTANCE.print("Loading contacts TOOK: " + sw.formatElapsed());
            }
        });
    }

    @Override
    protected String getMainFormName() {
        // Reported to BaseFormStateMachine as the main form name. prepareSplash then routes the
        // user to SignIn or Main.
        return "Splash";
    }

    @Override
    protected void initSignIn(y screen) {
        initLoginForm(screen);
    }

    @Override
    protected void initRegister(y screen) {
        initRegisterForm(screen);
    }

    @Override
    protected void initSelectDatabasePlain(y screen) {
        initDatabaseChoices(screen);
    }

    @Override
    protected void initSettingsForm(y screen) {

        screen.jb(b.b.t.h1.d_2.n());
        screen.da().H9(true);

        UserSettings us = SettingsCache.getInstance().getUserSettings();

        b.b.t.r1.e_2 images = getResources();

        if (us.isPushEnabled()) {
            findPushEnabledSpanButton(screen).f(images.o(IconNames.purpleIcon()));
        }
        else {
            findPushEnabledSpanButton(screen).f(images.o(IconNames.greyIcon()));
        }
    }

    @Override
    protected void initSplash(y screen) {
        screen.jb(b.b.t.h1.d_2.n());
    }

    @Override
    protected void handleGetStartedButtonAction(n getStartedButton, b.b.t.i1.a_2 evt) {
        logIn();
    }

    private void initDatabaseChoices(y screen) {
        fillDatabaseChoices(findDatabasePicker(screen));
    }

    @Override
    protected boolean isNavigable(String formName) {

        // The splash, sign-in, register and database-selection forms are reported as not
        // navigable. Every other name is decided by BaseFormStateMachine.
        if ("Splash".equals(formName)) {
            return false;
        }

        if ("SignIn".equals(formName)) {
            return false;
        }

        if ("Register".equals(formName)) {
            return false;
        }

        if ("SelectDatabasePlain".equals(formName)) {
            return false;
        }

        return super.isNavigable(formName);
    }

    private void submitRegistration() {

        UserSettings us = SettingsCache.getInstance().getUserSettings();

        if (!registerValidator.n()) {

            s.lc("Register", "Please fill in all the entries and correct the red entries", "Ok", null);
            return;
        }

        // The form values are copied into UserSettings before any server call, so a failed attempt
        // still leaves them in memory.
        us.setFirstName(getFirstNameTextField().x());
        us.setLastName(getLastNameTextField().x());
        us.setEmail(getEmailTextField().x());
        us.setPassword(getPasswordTextField().x());
        us.setOrganization(getInstitutionTextField().x());

        // Send registration details to the server
        try {

            // First, check if already registered
            final UserStatus userStatus = ServerApi.checkUserStatus(us.getEmail(), us.getPassword());

            if (userStatus == null) {
                return;
            }

            // Registration goes ahead only when the server reports NOT_REGISTERED. Any other
            // status shows its message instead.
            if (!userStatus.equals(UserStatus.NOT_REGISTERED)) {
                s.lc("Registration", userStatus.getMessage(), "Ok", null);

                return;
            }

            if (!ServerApi.registerUser(us)) {
                return;
            }

            // Ensure we have registered this device for push notifications
            PushRegistrar.INSTANCE.registerPush();

            // On success, push is registered, registrationPending is set and the user is sent back
            // to SignIn.
            us.setRegistrationPending(true);

            s.lc("Registration", "Registration request sent to Contoso, please wait for confirmation before logging in.", "Ok", null);

            // Back to the sign in form
            showForm("SignIn", null);

        }
        catch (Exception e) {
            Logger.INSTANCE.error("Error sending registration request", e);
            s.lc("Error", "Error sending registration request, please try again", "Ok", null);
        }

        // Reached after success or after the catch block. The early returns above skip it and
        // leave the copied values unsaved.
        SettingsCache.getInstance().saveUserSettings();
    }

    @Override
    protected void handleRegisterButtonAction(n registerButton, b.b.t.i1.a_2 evt) {
        submitRegistration();
    }

    @Override
    protected void handleSignInRegisterButtonAction(n signInRegisterButton, b.b.t.i1.a_2 evt) {
        showForm("Register", null);
    }

    @Override
    protected void handleSignInButtonAction(n signInButton, b.b.t.i1.a_2 evt) {
        showForm("SignIn", null);
    }

    @Override
    protected void handleShowEventsButtonAction(n showEventsButton, b.b.t.i1.a_2 evt) {
        // The result of the selection is not checked, so Main opens either way.
        selectPickedDatabase(getDatabasePicker());
        showForm("Main", null);
    }

    @Override
    protected void handleMapButtonAction(n showPlotButton, b.b.t.i1.a_2 evt) {
        showForm("EventPlot", null);
    }

    @Override
    protected void handleMailButtonAction(n emailPlotButton, b.b.t.i1.a_2 evt) {
        showForm("PlotEmailDialog", null);
    }

    @Override
    protected void handleCloseButtonAction(n closeButton, b.b.t.i1.a_2 evt) {
        ((s) t.b0().M()).m9();
    }

    @Override
    protected void handleChangePasswordSpanButtonAction(n changePasswordSpanButton, b.b.t.i1.a_2 evt) {
        showForm("ChangePasswordForm", null);
    }

    @Override
    protected void handleLogOutButtonAction(n logOutSpanButton, b.b.t.i1.a_2 evt) {
        logOut();
    }

    @Override
    protected void handlePushEnabledSpanButtonAction(n pushEnabledSpanButton, b.b.t.i1.a_2 evt) {
        togglePush(pushEnabledSpanButton);
    }

    @Override
    protected void handleFilterSpanButtonAction(n filterSpanButton, b.b.t.i1.a_2 evt) {
        openFilterForm(filterSpanButton);
    }

    public void setMainTitle(y screen, String title) {
        // Title errors are logged and swallowed, so a failed title does not interrupt the tab
        // refresh that called this method.
        try {
            screen.fb(title);
        }
        catch (Exception e) {
            Logger.INSTANCE.error("Unable to set main title", e);
        }
    }

    public boolean selectDatabase(String dbname) {
        // Callers treat a true result as a changed selection. buildNotificationButton stores it in
        // databaseChanged, and loadDatabaseList swaps icons and caches only on true.
        return CacheStore.selectDatabase(dbname);
    }

    public void refreshDatabaseList(final y screen, boolean forceUpdate) {
        // Public wrapper used by notification taps. It redraws the database list inside the
        // switch-databases container.
        loadDatabaseList(screen, findSwitchDatabasesInnerContainer(screen), forceUpdate);
    }

    private void showNoEventsMessage() {

        // Called from the events tab and from prepareMain whenever the selected account has no
        // events.
        TimedBannerDialog banner = new TimedBannerDialog("No events found", "Change filter settings", 3 * 1000); // 3 seconds
        banner.sc("South", true);
    }

    private void openViewForm(n viewSpanButton) {
        b.b.t.r1.e_2 images = getResources();
        // Same pattern as openFilterForm, for the view span button and ViewForm.
        findViewSpanButton(viewSpanButton).f(images.o("RightArrowDark96.png"));

        showForm("ViewForm", null);
    }

    private void togglePush(n pushEnabledSpanButton) {

        // The decision follows the stored push flag. Turning push off with a key unregisters
        // through PushRegistrar and then on the server. Without a key, only the local state
        // changes. An IOException keeps push enabled.
        boolean simulated = t.b0().O0();

        UserSettings us = SettingsCache.getInstance().getUserSettings();
        
        String pushKey = b.b.r.a_2.a();

        Logger.INSTANCE.print("Toggle push: " + pushKey);

        // The simulator uses a fixed push key
        if (simulated) {
            pushKey = "simulator-push-key";
        }

        if (us.isPushEnabled()) {

            // Disable push notifications
            try {

                if (pushKey != null) {

                    Logger.INSTANCE.print("Deregistering push id: " + pushKey);
                    PushRegistrar.INSTANCE.unregisterPush();

                    // Deregister device on the server
                    ServerApi.deregisterPush(us.getEmail(), us.getPassword(), pushKey);
                }

                disablePush(pushEnabledSpanButton, us);

            }
            catch (IOException e) {
                Logger.INSTANCE.error("Unable to deregister device for push (server side)", e);
                s.lc("Disable Push Notification", "Unable to disable push notifications", "Ok", null);
            }
        }
        else {
            // Enable push notifications

            if (pushKey == null) {

                if (!simulated) {
                    Logger.INSTANCE.print("Push key is null, registering new device");

                    // Force the push registration
                    PushRegistrar.INSTANCE.registerPush();
                }

                enablePush(pushEnabledSpanButton, us);
            }
            else {

                // Register device on the server
                try {
                    Logger.INSTANCE.print("Registering push id: " + pushKey);
                    ServerApi.registerPush(us.getEmail(), us.getPassword(), pushKey);

                    enablePush(pushEnabledSpanButton, us);

                }
                catch (IOException e) {
                    Logger.INSTANCE.error("Unable to register device for push (server side)", e);
                    s.lc("Disable Push Notification", "Unable to enable push notifications", "Ok", null);
                }
            }
        }
    }

    @Override
    protected void handleAutoEventsIncludedSpanButtonAction(n autoEventsIncludedSpanButton, b.b.t.i1.a_2 evt) {

        b.b.t.r1.e_2 images = getResources();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        // Toggles the auto-event filter and keeps its icon in step. It then saves the filter and
        // marks the selected database's events and plot as dirty, so both tabs refetch on their
        // next visit.
        if (fs.isAuto()) {

            fs.setAuto(false);

            findAutoEventsIncludedSpanButton(autoEventsIncludedSpanButton).f(images.o(IconNames.greyIcon()));
        }
        else {

            fs.setAuto(true);

            findAutoEventsIncludedSpanButton(autoEventsIncludedSpanButton).f(images.o(IconNames.purpleIcon()));
        }

        SettingsCache.getInstance().saveEventFilter();

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());
        eventCache.setDirty(true);
        eventCache.setPlotDirty(true);
    }
    
    @Override
    protected void handleBlastEventsIncludedSpanButtonAction(n blastEventsIncludedSpanButton, b.b.t.i1.a_2 evt) {

        b.b.t.r1.e_2 images = getResources();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        // Same flow as the auto-event toggle, applied to blast events.
        if (fs.isBlasts()) {

            fs.setBlasts(false);

            findBlastEventsIncludedSpanButton(blastEventsIncludedSpanButton).f(images.o(IconNames.greyIcon()));
        }
        else {

            fs.setBlasts(true);

            findBlastEventsIncludedSpanButton(blastEventsIncludedSpanButton).f(images.o(IconNames.purpleIcon()));
        }

        SettingsCache.getInstance().saveEventFilter();

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());
        eventCache.setDirty(true);
        eventCache.setPlotDirty(true);
    }

    @Override
    protected void handleWebsiteSpanButtonAction(n websiteSpanButton, b.b.t.i1.a_2 evt) {

        showForm("WebbrowserForm", null);
    }

    @Override
    protected void handleViewSpanButtonAction(n viewSpanButton, b.b.t.i1.a_2 evt) {
        openViewForm(viewSpanButton);
    }

    @Override
    protected void handleResetPasswordButtonAction(n resetPasswordButton, b.b.t.i1.a_2 evt) {

        // Uses the e-mail from the sign-in field. Null or empty text stops with an alert before
        // any confirmation is asked.
        String email = getEmail().x();

        if (email == null || email.length() == 0) {

            s.lc("Password Reset", "Please enter your e-mail address.", "Ok", null);
            return;
        }

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        if (DialogHelper.showScrollableConfirm("Password Reset", "Are you sure you want to reset the password for " + email + "?", 3, 30)) {

            // Ok to reset password
            try {

                // A null status returns silently. A status other than REGISTERED shows its message
                // and goes back. REGISTERED confirms that the reset request was sent.
                final UserStatus userStatus = ServerApi.resetPassword(email, true);

                if (userStatus == null) {
                    return;
                }

                if (!userStatus.equals(UserStatus.REGISTERED)) {
                    s.lc("Password Reset", userStatus.getMessage(), "Ok", null);

                    back();

                    return;
                }

                s.lc("Password Reset", "Password reset request sent to Contoso, please check your e-mail for your new password.", "Ok", null);

            }
            catch (Exception e) {
                s.lc("New Password", "Unable to reset password on server", "Ok", null);
                Logger.INSTANCE.error("Unable to reset password on server", e);
            }
        }
    }

    @Override
    protected void handleMinMagnitudePickerAction(n minMagnitudePicker, b.b.t.i1.a_2 evt) {

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        String newMinMagnitude = String.valueOf(findMinMagnitudePicker(minMagnitudePicker).z8());

        // The values are compared as strings. A stored 2.0 reads as "2.0", so picking "2.5" saves
        // 2.5 and marks both caches dirty, while picking "2.0" again changes nothing.
        if (!String.valueOf(fs.getMinMagnitude()).equals(newMinMagnitude)) {

            fs.setMinMagnitude(Double.valueOf(newMinMagnitude));

            SettingsCache.getInstance().saveEventFilter();

            AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());
            eventCache.setDirty(true);
            eventCache.setPlotDirty(true);
        }
    }

    @Override
    protected void handleMinNumTriggersPickerAction(n minNumTriggersPicker, b.b.t.i1.a_2 evt) {

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        // Integer.valueOf expects a numeric option. An unchanged count leaves the filter and the
        // caches alone.
        int newMinTriggers = Integer.valueOf(findMinNumTriggersPicker(minNumTriggersPicker).z8());

        if (fs.getMinTriggers() != newMinTriggers) {

            fs.setMinTriggers(newMinTriggers);

            SettingsCache.getInstance().saveEventFilter();

            AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(us.getLastSelected());
            eventCache.setDirty(true);
            eventCache.setPlotDirty(true);
        }
    }

    @Override
    protected void handleTimeRangePickerAction(n timeRangePicker, b.b.t.i1.a_2 evt) {

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        TimeWindow newTimeWindow = TimeWindow.fromLabel(findTimeRangePicker(timeRangePicker).z8());

        if (!fs.getTimeWindow().equals(newTimeWindow)) {

            fs.setTimeWindow(newTimeWindow);

            SettingsCache.getInstance().saveEventFilter();

            String dbname = us.getLastSelected();
            AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(dbname);
            eventCache.setDirty(true);
            eventCache.setPlotDirty(true);

            // This is the only filter change that also marks the notification cache of the
            // selected database as dirty. The notifications tab therefore refetches from the
            // server the next time it opens.
            NotificationCacheRegistry ns = NotificationCacheRegistry.INSTANCE;
            ns.getCache(dbname).setDirty(true);
        }
    }

    private void updatePlotStatus(final y screen, final Duration refresh) {

        String status = null;

        if (refresh != null) {
            Duration now = Duration.now();

            Duration tenSeconds = Duration.ONE_SECOND.scale(10.0);

            if (now.minus(refresh).isEarlierThan(tenSeconds)) {
                status = "Updated " + refresh.toShortString();
            }
            else {
                status = "Updated " + refresh.toShortString();
            }
        }
        else {
            // A null refresh time means the selected database has no recorded plot download.
            status = "Not updated";
        }

        findMultiPlotTitleLabel(screen).r(status);
    }

    @Override
    protected void handleMultiPlotRefreshButtonAction(n multiPlotRefreshButton, b.b.t.i1.a_2 evt) {
        updatePlotImage(mainScreen, true);
    }

    private void updatePlotImage(final y screen, final boolean forceDownload) {

        System.err.println("Updating multi-plot image, dirty: " + forceDownload);

        final MobileServerSettings uiSettings = SettingsCache.getInstance().getServerSettings();

        final b.b.g.a_2 imgViewer = findMultiPlotImageViewer(screen);

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        final String dbname = us.getLastSelected();

        FilterSettings fs = SettingsCache.getInstance().getEventFilter();

        // The plot covers the filter's time window ending now, in nanoseconds. For example, a
        // 24-hour window gives start = now − 24 h and end = now.
        long start = Duration.now().minus(Duration.ONE_HOUR.scale(fs.getTimeWindow().getHours())).toNanos();
        long end = Duration.now().toNanos();

        final String storageKey = PlotHelper.multiplotKey(dbname);
        // The width and height come from the multi-plot size that prepareMain keeps in step with
        // the container.
        final String url = PlotHelper.buildPlotUrl(dbname, start, end, fs, uiSettings.getMultiPlotWidth(), uiSettings.getMultiPlotHeight());

        w storage = w.h();

        // The image stored under multiplotKey(dbname) is reused unless forceDownload is true.
        // Otherwise the loading label is shown and the image is fetched into that key.
        if (storage.f(storageKey) && !forceDownload) {

            Logger.INSTANCE.print("Got multi-plot image from storage: " + storageKey);

            v img = PlotHelper.loadPlotImage(storageKey);

            imgViewer.b7(img);

            findMultiPlotLoadingLabel(screen).m6(false);
            findMultiPlotImageViewer(screen).m6(true);
        }
        else {
            Logger.INSTANCE.print("Retrieving: " + url);

            findMultiPlotLoadingLabel(screen).m6(true);
            findMultiPlotImageViewer(screen).m6(false);
            findMultiPlotInnerContainer(screen).t8();

            // The callback loads the image from the same storage key, records the download time as
            // the database's last update and refreshes the status label. On failure a banner is
            // shown and the loading label stays visible.
            b.b.k.x.m(url, storageKey, new b.b.t.i1.b_2() {
                @Override
                public void l(b.b.t.i1.a_2 evt) {

                    try {
                        Logger.INSTANCE.print("Downloaded multi-plot image: " + url);

                        Duration download_time = Duration.now();

                        v img = PlotHelper.loadPlotImage(storageKey);

                        imgViewer.b7(img);

                        EventCacheRegistry.INSTANCE.getCache(dbname).setLastUpdate(download_time);
                        updatePlotStatus(screen, download_time);

                        findMultiPlotLoadingLabel(screen).m6(false);
                        findMultiPlotImageViewer(screen).m6(true);
                    }
                    catch (Exception e) {
                        Logger.INSTANCE.error("Unable to download and display multi-plot image", e);
                        TimedBannerDialog banner = new TimedBannerDialog("No plot found", "Unable to download and display multi-plot image", 3 * 1000); // 3 seconds

                        banner.sc("South", true);
                    }
                }
            });
        }
    }
    
    public void refreshEventList(final y screen) {

        System.err.println("Updating events from server");

        final b.b.t.q eventList = findEventListInnerContainer(screen);

        // Forces a server fetch and then fully rebuilds the list. loadDatabaseList calls this
        // after a database switch.
        Collection<ServerEvent> events = EventsFacade.fetchEvents(true);

        updateEventButtons(eventList, events, true);
    }

    private void updateEventButtons(n buttonPanel, Collection<ServerEvent> events, boolean forceUpdate) {
        System.err.println("Updating event multi buttons");

        // Callers pass either the whole screen or the inner list itself. Both go through
        // findEventListInnerContainer before updateEventList.
        b.b.t.q eventList = findEventListInnerContainer(buttonPanel);

        updateEventList(eventList, events, forceUpdate);
    }

    private b.b.g.e_2 buildNotificationButton(final y screen, final EventNotification notification, final String eventKey) {

        // Returns null for a notification without a message. loadNotifications skips such entries.
        if (notification.getMessage() == null || notification.getMessage().length() == 0) {
            return null;
        }

        final ActionPanel notificationButton = new ActionPanel(notification.getMessage(), "Sent: " + notification.getNotificationDateTime().toShortString());

        final String dbname = notification.getDatabaseName();
        final NotificationCache cache = NotificationCacheRegistry.INSTANCE.getCache(dbname);

        notificationButton.j6("NotificationSpanButton");

        // Acknowledged notifications use a different centre text style, and a tap switches the
        // button to that style immediately.
        if (cache.isAcknowledged(notification)) {
            notificationButton.X8("NotificationAckCenterText");
        }
        else {
            notificationButton.X8("NotificationCenterText");
        }

        notificationButton.a9("NotificationBottomText");

        notificationButton.T8(new m("") {
            @Override
            public void l(b.b.t.i1.a_2 evt) {

                MainForm inst = MainForm.this;

                notificationButton.X8("NotificationAckCenterText");

                // Mark notification as seen
                if (cache != null) {
                    cache.addAcknowledgement(notification);
                    cache.saveAcknowledgements();
                }

                // Sets notificationPending and switches database if needed. It then stores the
                // event as current in both GlobalEventCache and StreamerSettings, marks the plot
                // dirty and selects the events tab, whose listener consumes notificationPending.
                inst.notificationPending = true;
                inst.databaseChanged = inst.selectDatabase(dbname);

                if (inst.databaseChanged) {
                    // The database list is redrawn with forceUpdate only when the selection
                    // actually changed.
                    inst.refreshDatabaseList(screen, true);
                }

                GlobalEventCache.getInstance().setParts(dbname, notification.getEventName());

                StreamerSettings.getInstance().setParts(dbname, notification.getEventName());

                AccountEventCache eventCache = EventCacheRegistry.INSTANCE.getCache(dbname);
                eventCache.setPlotDirty(true);

                inst.findTabs(screen).T9(
                        TabIdentifiers.INSTANCE.eventsTab());
            }
        });

        return notificationButton;
    }

    public void updateNotificationButtons(final y screen, boolean forceUpdate) {

        System.err.println("Updating notification multi buttons");

        b.b.t.q notificationButtonList = findNotificationListInnerContainer(screen);

        loadNotifications(screen, notificationButtonList, forceUpdate);
    }

    public void refreshNotificationButtons(final y screen) {
        // Forces a server fetch of notifications and then rebuilds the list.
        System.err.println("Updating notification multi buttons from server");

        NotificationCacheRegistry ns = NotificationCacheRegistry.INSTANCE;

        ns.refreshFromServer(true);

        updateNotificationButtons(screen, true);
    }

    private void loadNotifications(final y screen, b.b.t.q notificationList, boolean forceUpdate) {

        final Stopwatch sw = new Stopwatch();
        sw.start();

        final UserSettings us = SettingsCache.getInstance().getUserSettings();

        if (forceUpdate) {
            // With forceUpdate the container goes through i8 first. The list then collects the
            // notifications of every favourite database, not only the selected one.
            notificationList.i8();
        }

        b.b.g.e_2 selectedButton = null;

        // Collect the notifications of all databases
        List<EventNotification> sortedNotifcations = new ArrayList();

        for (String s : us.getFavorites()) {

            NotificationCache cache = NotificationCacheRegistry.INSTANCE.getCache(s);

            for (EventNotification n : cache.getNotifications()) {
                sortedNotifcations.add(n);
            }
        }

        // Newest first
        java.util.Collections.sort(sortedNotifcations, new java.util.Comparator<EventNotification>() {
            @Override
            public int compare(EventNotification o1, EventNotification o2) {
                // Negating compareTo reverses the natural date order. Equal times keep their
                // collected order because Collections.sort is stable.
                return -(o1.getNotificationDateTime().compareTo(o2.getNotificationDateTime()));
            }
        });

        for (final EventNotification notification : sortedNotifcations) {
            String eventKey = ColonPair.combine(notification.getDatabaseName(), notification.getEventName());
            b.b.g.e_2 button = buildNotificationButton(screen, notification, eventKey);

            if (button != null) {
                notificationList.Q6(button);
            }

            String currentEventKey = StreamerSettings.getInstance().getRawValue();

            // The selected button is the one whose ColonPair.combine key equals the
            // StreamerSettings raw value, which a notification tap sets.
            if (currentEventKey != null && currentEventKey.equals(eventKey)) {
                selectedButton = button;
            }
        }

        if (forceUpdate || (selectedButton != null)) {
            notificationList.t8();
        }

        if (selectedButton != null) {
            notificationList.y8(selectedButton);
        }

        sw.stop();
        Logger.INSTANCE.print("[MAIN] Notifications - TOOK " + sw.formatElapsed());
    }

    private void updateEventList(final b.b.t.q eventButtonList, Collection<ServerEvent> events, boolean forceUpdate) {

        final Stopwatch sw = new Stopwatch();
        sw.start();

        String dbname = SettingsCache.getInstance().getUserSettings().getLastSelected();

        // Notifications are looked up only in the cache of the selected database, with the same
        // ColonPair.combine key used for selection.
        final NotificationCache notificationCache = NotificationCacheRegistry.INSTANCE.getCache(dbname);

        if (forceUpdate) {
            eventButtonList.i8();
        }

        b.b.t.r1.e_2 images = getResources();
        EventListItem selectedButton = null;

        if (events != null && !events.isEmpty()) {

            Logger.INSTANCE.print(dbname + " updating event list display: " + events.size());

            for (final ServerEvent event : events) {

                final EventListItem eventListItem = new EventListItem();

                eventListItem.p9(event.getTimeString());
                eventListItem.q9(
                        "m " + event.getMagnitudeString());

                eventListItem.r9(
                        event.getLocationString());

                eventListItem.s9(
                        event.getDetailText());

                eventListItem.f(images.o(IconResolver.iconFor(event)));

                final String eventKey = ColonPair.combine(dbname, event.getEventName());

                String currentEventKey = GlobalEventCache.getInstance().getRawValue();

                // The item whose key matches GlobalEventCache's raw value is the one passed to y8
                // after the loop.
                if (currentEventKey != null && currentEventKey.equals(eventKey)) {
                    selectedButton = eventListItem;
                }

                // Events that have a notification under this key, or that are flagged by
                // isNotified, get the alert text styles on their first two lines.
                if (notificationCache.getNotification(eventKey) != null || event.isNotified()) {
                    eventListItem.t9("AlertTextLine1");
                    eventListItem.u9("AlertTextLine2");
                }

                eventListItem.X8(new m("") {
                    @Override
                    public void l(b.b.t.i1.a_2 evt) {

                        // The key is stored as the current event before EventInfoForm is shown, so
                        // that form sees this event.
                        GlobalEventCache.getInstance().setRawValue(eventKey);

                        showForm("EventInfoForm", null);
                    }
                });

                eventButtonList.Q6(eventListItem);
            }
        }

        if (forceUpdate || (selectedButton != null)) {
            eventButtonList.t8();
        }

        if (selectedButton != null) {
            eventButtonList.y8(selectedButton);
        }

        // Timing is logged for any non-null collection, including an empty one.
        if (events != null) {

            Logger.INSTANCE.print(dbname + " drawing event list for " + events.size() + " events TOOK: " + sw.formatElapsed());
        }

    }

}
