package app.forms;

import b.b.t.a1;
import b.b.t.g0;
import b.b.t.m;
import b.b.t.n;
import b.b.t.n1.j;
import b.b.t.p1.k;
import b.b.t.q;
import b.b.t.r1.e_2;
import b.b.t.r1.f;
import b.b.t.s;
import b.b.t.t;
import b.b.t.x0;
import b.b.t.y;
import b.b.t.y0;

import java.io.IOException;
import java.util.Hashtable;

/**
 * This is an abstract base that routes lifecycle steps and component actions to per-form hook
 * methods by form or container name. The names are the thirteen forms checked in each dispatcher,
 * and any other name gets no hook. The hooks declared abstract must be implemented, while the
 * others are empty by default.
 */
public abstract class BaseFormStateMachine extends f {
    /**
     * This field is non-null only between the assignment in i or k and the reset that follows the
     * matching hook. Every other dispatcher also sets it to null after its hook. So a hook reached
     * from inside an init hook ends the fallback before the outer init hook returns.
     */
    private q activeContainer;
    
    /**
     * Creates the state machine with the given resources file
     */
    public BaseFormStateMachine(e_2 res, String resPath, boolean applyTheme) {
        // This runs inside the constructor, so every hook it reaches (registerCustomComponents,
        // applyResources, getMainFormName and the init and post-init hooks) runs before the
        // subclass's own field initializers and constructor body. Overrides must not rely on
        // subclass instance fields being set yet.
        loadResourceForm(res, resPath, applyTheme);
    }

    /**
     * Find the email component by name starting from the given source.
     */
    public a1 findEmail(n rootContainer) {
        // A null result casts without error, but a component of another class under this name
        // throws ClassCastException.
        return (a1) w("email", rootContainer);
    }

    /**
     * Return the EmailCommentsTextArea component
     */
    public y0 getEmailCommentsTextArea() {
        // The first lookup is against t.b0().M(). Only when that finds nothing, and an init hook
        // is running, is the container being initialized searched.
        y0 cmp = (y0) x("EmailCommentsTextArea", 
                t.b0().M());
        // activeContainer is non-null only during i or k, so outside init hooks a miss on the
        // first lookup returns null.
        if (cmp == null && activeContainer != null) { 
            cmp = (y0) x("EmailCommentsTextArea", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the EmailCommentsTextArea component by name starting from the given source.
     */
    public y0 findEmailCommentsTextArea(n rootContainer) {
        return (y0) w("EmailCommentsTextArea", rootContainer);
    }

    /**
     * Return the emailTextField component
     */
    public a1 getEmailTextField() {
        // emailTextField belongs to the Register form, and the plain name email is used by SignIn.
        // The two getters are not interchangeable.
        a1 cmp = (a1) x("emailTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("emailTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the emailTextField component by name starting from the given source.
     */
    public a1 findEmailTextField(n rootContainer) {
        return (a1) w("emailTextField", rootContainer);
    }

    /**
     * Creates hashtable based state data for the form
     */
    @Override
    protected Hashtable F(y f) {
        // The superclass table is built first, so the per-form create hooks add to it rather than
        // replace it.
        Hashtable h = super.F(f);
        if("PlotEmailDialog".equals(f.C1())) { 
            createPlotEmailDialogState(f, h);
            // Each branch clears activeContainer after its hook and returns at once. Only the
            // first matching form name runs, and at most one hook runs per call.
            activeContainer = null;
            return h;
        }
        if("SelectDatabasePlain".equals(f.C1())) { 
            createSelectDatabasePlainState(f, h);
            activeContainer = null;
            return h;
        }
        if("WebbrowserForm".equals(f.C1())) { 
            createWebbrowserFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("ViewForm".equals(f.C1())) { 
            createViewFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("EventPlot".equals(f.C1())) { 
            createEventPlotState(f, h);
            activeContainer = null;
            return h;
        }
        if("SettingsForm".equals(f.C1())) { 
            createSettingsFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("EventInfoForm".equals(f.C1())) { 
            createEventInfoFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("FilterForm".equals(f.C1())) { 
            createFilterFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("ChangePasswordForm".equals(f.C1())) { 
            createChangePasswordFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("Register".equals(f.C1())) { 
            createRegisterState(f, h);
            activeContainer = null;
            return h;
        }
        if("SignIn".equals(f.C1())) { 
            createSignInFormState(f, h);
            activeContainer = null;
            return h;
        }
        if("Splash".equals(f.C1())) { 
            createSplashFormState(f, h);
            activeContainer = null;
            return h;
        }
        // Main is the last check, so it needs no return. A name that matches no form leaves h
        // exactly as super.F built it.
        if("Main".equals(f.C1())) { 
            createMainState(f, h);
            activeContainer = null;
        }
        return h;
    }

    /**
     * Find the eventInfoIconLabel component by name starting from the given source.
     */
    public g0 findEventInfoIconLabel(n rootContainer) {
        return (g0) w("eventInfoIconLabel", rootContainer);
    }

    /**
     * Applies the first theme found in the resources.
     */
    protected void applyDefaultTheme(e_2 res) {
        // Only the first theme name is applied. A null or empty list applies no theme and does not
        // fail.
        String[] themes = res.s();
        if(themes != null && themes.length > 0) {
            j.j().B(res.r(themes[0]));
        }
    }

    /**
     * Find the eventInfoInnerContainer component by name starting from the given source.
     */
    public q findEventInfoInnerContainer(n rootContainer) {
        return (q) w("eventInfoInnerContainer", rootContainer);
    }

    /**
     * Find the EventListInnerContainer component by name starting from the given source.
     */
    public q findEventListInnerContainer(n rootContainer) {
        return (q) w("EventListInnerContainer", rootContainer);
    }

    /**
     * Find the eventPlotIconLabel component by name starting from the given source.
     */
    public g0 findEventPlotIconLabel(n rootContainer) {
        return (g0) w("eventPlotIconLabel", rootContainer);
    }

    /**
     * Routes an action on a named component to the handler for that component in its form.
     * Components inside a custom container are handled as that container.
     */
    @Override
    protected void J(n c, b.b.t.i1.a_2 ev) {
        n root = I(c);
        if(root == null) {
            return;
        }
        String formName = root.C1();
        q cnt = c.L1().K7();
        if(cnt != null && cnt.getClass() != q.class) {
            c = c.L1().K7();
        }
        // A component whose C1() is null matches no form, so nothing is dispatched for it.
        if(formName == null) { 
            return;
        }
        // Routing compares the form name first and the component name second. The same component
        // name can therefore reach different handlers in different forms, as registerButton does
        // in Register and SignIn.
        if(formName.equals("PlotEmailDialog")) { 
            if("CloseButton".equals(c.C1())) {
                handleCloseButtonAction(c, ev);
                return;
            }
            if("EmailCommentsTextArea".equals(c.C1())) {
                handleEmailCommentsTextAreaAction(c, ev);
                return;
            }
        }
        if(formName.equals("SelectDatabasePlain")) { 
            if("databasePicker".equals(c.C1())) {
                handleDatabasePickerAction(c, ev);
                return;
            }
            if("showEventsButton".equals(c.C1())) {
                handleShowEventsButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("EventPlot")) { 
            if("mailButton".equals(c.C1())) {
                handleMailButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("SettingsForm")) { 
            if("FilterSpanButton".equals(c.C1())) {
                handleFilterSpanButtonAction(c, ev);
                return;
            }
            if("ViewSpanButton".equals(c.C1())) {
                handleViewSpanButtonAction(c, ev);
                return;
            }
            if("PushEnabledSpanButton".equals(c.C1())) {
                handlePushEnabledSpanButtonAction(c, ev);
                return;
            }
            if("ChangePasswordSpanButton".equals(c.C1())) {
                handleChangePasswordSpanButtonAction(c, ev);
                return;
            }
            if("WebsiteSpanButton".equals(c.C1())) {
                handleWebsiteSpanButtonAction(c, ev);
                return;
            }
            if("LogOutButton".equals(c.C1())) {
                handleLogOutButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("EventInfoForm")) { 
            if("mapButton".equals(c.C1())) {
                handleMapButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("FilterForm")) { 
            if("TimeRangePicker".equals(c.C1())) {
                handleTimeRangePickerAction(c, ev);
                return;
            }
            if("MinMagnitudePicker".equals(c.C1())) {
                handleMinMagnitudePickerAction(c, ev);
                return;
            }
            if("MinNumTriggersPicker".equals(c.C1())) {
                handleMinNumTriggersPickerAction(c, ev);
                return;
            }
            if("AutoEventsIncludedSpanButton".equals(c.C1())) {
                handleAutoEventsIncludedSpanButtonAction(c, ev);
                return;
            }
            if("BlastEventsIncludedSpanButton".equals(c.C1())) {
                handleBlastEventsIncludedSpanButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("ChangePasswordForm")) { 
            if("currentPasswordTextField".equals(c.C1())) {
                handleCurrentPasswordTextFieldAction(c, ev);
                return;
            }
            if("newPasswordTextField".equals(c.C1())) {
                handleNewPasswordTextFieldAction(c, ev);
                return;
            }
            if("newPasswordAgainTextField".equals(c.C1())) {
                handleNewPasswordAgainTextFieldAction(c, ev);
                return;
            }
        }
        if(formName.equals("Register")) { 
            if("firstNameTextField".equals(c.C1())) {
                handleFirstNameTextFieldAction(c, ev);
                return;
            }
            if("lastNameTextField".equals(c.C1())) {
                handleLastNameTextFieldAction(c, ev);
                return;
            }
            if("emailTextField".equals(c.C1())) {
                handleEmailTextFieldAction(c, ev);
                return;
            }
            if("passwordTextField".equals(c.C1())) {
                handlePasswordTextFieldAction(c, ev);
                return;
            }
            if("institutionTextField".equals(c.C1())) {
                handleInstitutionTextFieldAction(c, ev);
                return;
            }
            if("registerButton".equals(c.C1())) {
                handleRegisterButtonAction(c, ev);
                return;
            }
            // Every branch returns after its handler runs, so one action reaches at most one
            // handler. Names that match nothing fall through to the end of the method without any
            // effect.
            if("signInButton".equals(c.C1())) {
                handleSignInButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("SignIn")) { 
            if("email".equals(c.C1())) {
                handleEmailAction(c, ev);
                return;
            }
            if("password".equals(c.C1())) {
                handlePasswordAction(c, ev);
                return;
            }
            if("resetPasswordButton".equals(c.C1())) {
                handleResetPasswordButtonAction(c, ev);
                return;
            }
            if("getStartedButton".equals(c.C1())) {
                handleGetStartedButtonAction(c, ev);
                return;
            }
            // This is the same component name as in the Register form, but because the SignIn form
            // is matched first, it goes to a separate handler.
            if("registerButton".equals(c.C1())) {
                handleSignInRegisterButtonAction(c, ev);
                return;
            }
        }
        if(formName.equals("Main")) { 
            if("MultiPlotRefreshButton".equals(c.C1())) {
                handleMultiPlotRefreshButtonAction(c, ev);
                return;
            }
        }
    }

    /**
     * Find the eventPlotInnerContainer component by name starting from the given source.
     */
    public q findEventPlotInnerContainer(n rootContainer) {
        return (q) w("eventPlotInnerContainer", rootContainer);
    }

    /**
     * Find the FilterSpanButton component by name starting from the given source.
     */
    public b.b.g.e_2 findFilterSpanButton(n rootContainer) {
        return (b.b.g.e_2) w("FilterSpanButton", rootContainer);
    }

    /**
     * Return the firstNameTextField component
     */
    public a1 getFirstNameTextField() {
        // This uses the same two-step lookup as the other getters. Outside an init hook, a miss
        // returns null.
        a1 cmp = (a1) x("firstNameTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("firstNameTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the firstNameTextField component by name starting from the given source.
     */
    public a1 findFirstNameTextField(n rootContainer) {
        return (a1) w("firstNameTextField", rootContainer);
    }

    /**
     * Return the institutionTextField component
     */
    public a1 getInstitutionTextField() {
        // This falls back to the container being initialized only while its init hook runs.
        a1 cmp = (a1) x("institutionTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("institutionTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the institutionTextField component by name starting from the given source.
     */
    public a1 findInstitutionTextField(n rootContainer) {
        return (a1) w("institutionTextField", rootContainer);
    }

    /**
     * Return the lastNameTextField component
     */
    public a1 getLastNameTextField() {
        // This falls back to the container being initialized only while its init hook runs.
        // Otherwise a miss returns null.
        a1 cmp = (a1) x("lastNameTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("lastNameTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the lastNameTextField component by name starting from the given source.
     */
    public a1 findLastNameTextField(n rootContainer) {
        return (a1) w("lastNameTextField", rootContainer);
    }

    /**
     * Find the MinMagnitudePicker component by name starting from the given source.
     */
    public k findMinMagnitudePicker(n rootContainer) {
        return (k) w("MinMagnitudePicker", rootContainer);
    }

    /**
     * Find the MinNumTriggersPicker component by name starting from the given source.
     */
    public k findMinNumTriggersPicker(n rootContainer) {
        return (k) w("MinNumTriggersPicker", rootContainer);
    }

    /**
     * Find the MissingSitesSpanLabel component by name starting from the given source.
     */
    public b.b.g.f findMissingSitesSpanLabel(n rootContainer) {
        return (b.b.g.f) w("MissingSitesSpanLabel", rootContainer);
    }

    /**
     * Calls the hook of the form with the given name
     */
    @Override
    protected void U(String name) {
        // A name that matches no form runs no hook and leaves activeContainer unchanged. A null
        // name matches none, because equals is called on the literals.
        if("PlotEmailDialog".equals(name)) { 
            enterPlotEmailDialog();
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(name)) { 
            enterSelectDatabasePlain();
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(name)) { 
            enterWebbrowserForm();
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(name)) { 
            enterViewForm();
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(name)) { 
            enterEventPlot();
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(name)) { 
            enterSettingsForm();
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(name)) { 
            enterEventInfoForm();
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(name)) { 
            enterFilterForm();
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(name)) { 
            enterChangePasswordForm();
            activeContainer = null;
            return;
        }
        if("Register".equals(name)) { 
            enterRegister();
            activeContainer = null;
            return;
        }
        if("SignIn".equals(name)) { 
            enterSignIn();
            activeContainer = null;
            return;
        }
        if("Splash".equals(name)) { 
            enterSplash();
            activeContainer = null;
            return;
        }
        if("Main".equals(name)) { 
            enterMain();
            activeContainer = null;
        }
    }

    /**
     * Find the MultiPlotImageViewer component by name starting from the given source.
     */
    public b.b.g.a_2 findMultiPlotImageViewer(n rootContainer) {
        return (b.b.g.a_2) w("MultiPlotImageViewer", rootContainer);
    }

    /**
     * Find the MultiPlotInnerContainer component by name starting from the given source.
     */
    public q findMultiPlotInnerContainer(n rootContainer) {
        return (q) w("MultiPlotInnerContainer", rootContainer);
    }

    /**
     * Find the MultiPlotLoadingLabel component by name starting from the given source.
     */
    public g0 findMultiPlotLoadingLabel(n rootContainer) {
        return (g0) w("MultiPlotLoadingLabel", rootContainer);
    }

    /**
     * Find the MultiPlotTitleLabel component by name starting from the given source.
     */
    public g0 findMultiPlotTitleLabel(n rootContainer) {
        return (g0) w("MultiPlotTitleLabel", rootContainer);
    }

    /**
     * Calls the post initialization hook of the given form.
     */
    @Override
    protected void Y(y f) {
        // The post-initialization hook is chosen by the form's C1() name. Forms with any other
        // name get no hook.
        if("PlotEmailDialog".equals(f.C1())) { 
            preparePlotEmailDialog(f);
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(f.C1())) { 
            prepareSelectDatabasePlain(f);
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(f.C1())) { 
            prepareWebbrowserForm(f);
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(f.C1())) { 
            prepareViewForm(f);
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(f.C1())) { 
            prepareEventPlot(f);
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(f.C1())) { 
            prepareSettingsForm(f);
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(f.C1())) { 
            prepareEventInfoForm(f);
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(f.C1())) { 
            prepareFilterForm(f);
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(f.C1())) { 
            prepareChangePasswordForm(f);
            activeContainer = null;
            return;
        }
        if("Register".equals(f.C1())) { 
            prepareRegister(f);
            activeContainer = null;
            return;
        }
        if("SignIn".equals(f.C1())) { 
            prepareSignIn(f);
            activeContainer = null;
            return;
        }
        if("Splash".equals(f.C1())) { 
            prepareSplash(f);
            activeContainer = null;
            return;
        }
        if("Main".equals(f.C1())) { 
            prepareMain(f);
            activeContainer = null;
        }
    }

    /**
     * Return the newPasswordAgainTextField component
     */
    public a1 getNewPasswordAgainTextField() {
        // The ChangePasswordForm fields are found by name, so the form layout must keep these
        // names for the getters to work.
        a1 cmp = (a1) x("newPasswordAgainTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("newPasswordAgainTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Calls the post initialization hook of the given container.
     */
    @Override
    protected void Z(q cnt) {
        // This is keyed by the container's C1() name, using the same form names as the form hooks,
        // so a container named like a form gets that form's container hook.
        if("PlotEmailDialog".equals(cnt.C1())) { 
            preparePlotEmailDialogContainer(cnt);
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(cnt.C1())) { 
            prepareSelectDatabasePlainContainer(cnt);
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(cnt.C1())) { 
            prepareWebbrowserFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(cnt.C1())) { 
            prepareViewFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(cnt.C1())) { 
            prepareEventPlotContainer(cnt);
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(cnt.C1())) { 
            prepareSettingsFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(cnt.C1())) { 
            prepareEventInfoFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(cnt.C1())) { 
            prepareFilterFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(cnt.C1())) { 
            prepareChangePasswordFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("Register".equals(cnt.C1())) { 
            prepareRegisterContainer(cnt);
            activeContainer = null;
            return;
        }
        if("SignIn".equals(cnt.C1())) { 
            prepareSignInContainer(cnt);
            activeContainer = null;
            return;
        }
        if("Splash".equals(cnt.C1())) { 
            prepareSplashContainer(cnt);
            activeContainer = null;
            return;
        }
        if("Main".equals(cnt.C1())) { 
            prepareMainContainer(cnt);
            activeContainer = null;
        }
    }

    /**
     * Find the newPasswordAgainTextField component by name starting from the given source.
     */
    public a1 findNewPasswordAgainTextField(n rootContainer) {
        return (a1) w("newPasswordAgainTextField", rootContainer);
    }

    /**
     * Return the newPasswordTextField component
     */
    public a1 getNewPasswordTextField() {
        // This uses the same two-step lookup as the other getters. A null result means neither
        // source holds the name.
        a1 cmp = (a1) x("newPasswordTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("newPasswordTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the newPasswordTextField component by name starting from the given source.
     */
    public a1 findNewPasswordTextField(n rootContainer) {
        return (a1) w("newPasswordTextField", rootContainer);
    }

    /**
     * Consumes events of type 3 while events are suppressed, otherwise dispatches
     * the event to the handler of its source component.
     */
    @Override
    protected void c0(b.b.t.i1.a_2 ev, m cmd) {
        // Suppression is checked only for commands whose h() is 3. Events of any other command are
        // always passed on to J when ev.c() is non-null.
        if(cmd.h() == 3) { 
            if(isEventSuppressed()) {
                // Consuming the event and returning means J never sees it, so no form handler runs
                // for it.
                ev.a();
                return;
            }
        }
        // An event with a null c() is dropped here, because J is only reached with a non-null
        // component.
        if(ev.c() != null) {
            J(ev.c(), ev);
        }
    }

    /**
     * Find the NotificationListInnerContainer component by name starting from the given source.
     */
    public q findNotificationListInnerContainer(n rootContainer) {
        return (q) w("NotificationListInnerContainer", rootContainer);
    }

    /**
     * Find the OfflineSitesSpanLabel component by name starting from the given source.
     */
    public b.b.g.f findOfflineSitesSpanLabel(n rootContainer) {
        return (b.b.g.f) w("OfflineSitesSpanLabel", rootContainer);
    }

    /**
     * Return the password component
     */
    public a1 getPassword() {
        // The name password is the SignIn field, and passwordTextField is the Register field.
        a1 cmp = (a1) x("password", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("password", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the password component by name starting from the given source.
     */
    public a1 findPassword(n rootContainer) {
        return (a1) w("password", rootContainer);
    }

    /**
     * Return the passwordTextField component
     */
    public a1 getPasswordTextField() {
        // This uses the same two-step lookup. Outside an init hook, only the first source is
        // searched.
        a1 cmp = (a1) x("passwordTextField", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("passwordTextField", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the passwordTextField component by name starting from the given source.
     */
    public a1 findPasswordTextField(n rootContainer) {
        return (a1) w("passwordTextField", rootContainer);
    }

    /**
     * Calls the initialization hook of the given form; while it runs the form is
     * the fallback container for the component getters.
     */
    @Override
    protected void i(y f) {
        // activeContainer is set before the name checks so that the component getters can fall
        // back to this form while its init hook runs. Each matching branch clears it again right
        // after the hook returns.
        activeContainer = f;
        if("PlotEmailDialog".equals(f.C1())) { 
            initPlotEmailDialog(f);
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(f.C1())) { 
            initSelectDatabasePlain(f);
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(f.C1())) { 
            initWebbrowserForm(f);
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(f.C1())) { 
            initViewForm(f);
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(f.C1())) { 
            initEventPlot(f);
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(f.C1())) { 
            initSettingsForm(f);
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(f.C1())) { 
            initEventInfoForm(f);
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(f.C1())) { 
            initFilterForm(f);
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(f.C1())) { 
            initChangePasswordForm(f);
            activeContainer = null;
            return;
        }
        if("Register".equals(f.C1())) { 
            initRegister(f);
            activeContainer = null;
            return;
        }
        if("SignIn".equals(f.C1())) { 
            initSignIn(f);
            activeContainer = null;
            return;
        }
        if("Splash".equals(f.C1())) { 
            initSplash(f);
            activeContainer = null;
            return;
        }
        // Main is the last check, so it falls out of the method instead of returning.
        if("Main".equals(f.C1())) { 
            initMain(f);
            activeContainer = null;
        }
    }

    /**
     * Find the PushEnabledSpanButton component by name starting from the given source.
     */
    public b.b.g.e_2 findPushEnabledSpanButton(n rootContainer) {
        return (b.b.g.e_2) w("PushEnabledSpanButton", rootContainer);
    }

    /**
     * Find the registerButton component by name starting from the given source.
     */
    public b.b.t.f findRegisterButton(n rootContainer) {
        // registerButton is a name used by both the Register and SignIn forms, as the dispatch in
        // J shows, so the root passed in decides which one comes back.
        return (b.b.t.f) w("registerButton", rootContainer);
    }

    /**
     * Calls the initialization hook of the given container; while it runs the container
     * is the fallback container for the component getters.
     */
    @Override
    protected void k(q cnt) {
        // This is the same rule as in i: the container is the getter fallback only while its init
        // hook runs, and the matching branch clears it afterwards.
        activeContainer = cnt;
        if("PlotEmailDialog".equals(cnt.C1())) { 
            initPlotEmailDialogContainer(cnt);
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(cnt.C1())) { 
            initSelectDatabasePlainContainer(cnt);
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(cnt.C1())) { 
            initWebbrowserFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(cnt.C1())) { 
            initViewFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(cnt.C1())) { 
            initEventPlotContainer(cnt);
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(cnt.C1())) { 
            initSettingsFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(cnt.C1())) { 
            initEventInfoFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(cnt.C1())) { 
            initFilterFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(cnt.C1())) { 
            initChangePasswordFormContainer(cnt);
            activeContainer = null;
            return;
        }
        if("Register".equals(cnt.C1())) { 
            initRegisterContainer(cnt);
            activeContainer = null;
            return;
        }
        if("SignIn".equals(cnt.C1())) { 
            initSignInContainer(cnt);
            activeContainer = null;
            return;
        }
        if("Splash".equals(cnt.C1())) { 
            initSplashContainer(cnt);
            activeContainer = null;
            return;
        }
        if("Main".equals(cnt.C1())) { 
            initMainContainer(cnt);
            activeContainer = null;
        }
    }

    /**
     * Find the SiteHealthValueLabel component by name starting from the given source.
     */
    public g0 findSiteHealthValueLabel(n rootContainer) {
        return (g0) w("SiteHealthValueLabel", rootContainer);
    }

    /**
     * Find the switchDatabasesInnerContainer component by name starting from the given source.
     */
    public q findSwitchDatabasesInnerContainer(n rootContainer) {
        return (q) w("switchDatabasesInnerContainer", rootContainer);
    }

    /**
     * Find the Tabs component by name starting from the given source.
     */
    public x0 findTabs(n rootContainer) {
        return (x0) w("Tabs", rootContainer);
    }

    /**
     * Find the TimeRangePicker component by name starting from the given source.
     */
    public k findTimeRangePicker(n rootContainer) {
        return (k) w("TimeRangePicker", rootContainer);
    }

    /**
     * Overriden to allow extension of the state hashtable
     */
    @Override
    protected void o0(y f, Hashtable h) {
        // The superclass extension runs first, so a form's extend hook sees and can change the
        // entries it has already placed in h.
        super.o0(f, h);
        if("PlotEmailDialog".equals(f.C1())) { 
            extendPlotEmailDialogState(f, h);
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(f.C1())) { 
            extendSelectDatabasePlainState(f, h);
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(f.C1())) { 
            extendWebbrowserFormState(f, h);
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(f.C1())) { 
            extendViewFormState(f, h);
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(f.C1())) { 
            extendEventPlotState(f, h);
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(f.C1())) { 
            extendSettingsFormState(f, h);
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(f.C1())) { 
            extendEventInfoFormState(f, h);
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(f.C1())) { 
            extendFilterFormState(f, h);
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(f.C1())) { 
            extendChangePasswordFormState(f, h);
            activeContainer = null;
            return;
        }
        if("Register".equals(f.C1())) { 
            extendRegisterState(f, h);
            activeContainer = null;
            return;
        }
        if("SignIn".equals(f.C1())) { 
            extendSignInState(f, h);
            activeContainer = null;
            return;
        }
        if("Splash".equals(f.C1())) { 
            extendSplashState(f, h);
            activeContainer = null;
            return;
        }
        if("Main".equals(f.C1())) { 
            extendMainState(f, h);
            activeContainer = null;
        }
    }

    /**
     * Find the ViewCenterContainer component by name starting from the given source.
     */
    public q findViewCenterContainer(n rootContainer) {
        return (q) w("ViewCenterContainer", rootContainer);
    }

    /**
     * Find the AtuHealthValueLabel component by name starting from the given source.
     */
    public g0 findAtuHealthValueLabel(n rootContainer) {
        return (g0) w("AtuHealthValueLabel", rootContainer);
    }

    /**
     * Find the ViewSpanButton component by name starting from the given source.
     */
    public b.b.g.e_2 findViewSpanButton(n rootContainer) {
        return (b.b.g.e_2) w("ViewSpanButton", rootContainer);
    }

    /**
     * Find the AutoEventsIncludedSpanButton component by name starting from the given source.
     */
    public b.b.g.e_2 findAutoEventsIncludedSpanButton(n rootContainer) {
        return (b.b.g.e_2) w("AutoEventsIncludedSpanButton", rootContainer);
    }

    /**
     * Return the WebbrowserContainer component
     */
    public q getWebbrowserContainer() {
        // This is the same two-step lookup, cast to q instead of a text field.
        q contComponent = (q) x("WebbrowserContainer", 
                t.b0().M());
        if (contComponent == null && activeContainer != null) { 
            contComponent = (q) x("WebbrowserContainer", activeContainer);
        }
        return contComponent;
    }

    /**
     * Registers the component types, loads the resources and optionally their theme,
     * and returns the main form.
     */
    public q loadResourceForm(e_2 res, String resPath, boolean applyTheme) {
        // Custom registrations run before the built-in name-to-class pairs below.
        registerCustomComponents();
        // Each pair maps a type name to the class used for components of that type. The casts in
        // the find and get methods rely on these classes, and a component of another class under a
        // looked-up name throws ClassCastException.
        f.j0("Container", q.class);
        f.j0("Button", b.b.t.f.class);
        f.j0("TextArea", y0.class);
        f.j0("Form", y.class);
        f.j0("Dialog", s.class);
        f.j0("Picker", k.class);
        f.j0("Label", g0.class);
        f.j0("TextField", a1.class);
        f.j0("Tabs", x0.class);
        // SpanButton and the types after it map to classes outside b.b.t, and the span buttons and
        // image viewer finders cast to those same classes.
        f.j0("SpanButton", b.b.g.e_2.class);
        f.j0("SpanLabel", b.b.g.f.class);
        f.j0("ImageViewer", b.b.g.a_2.class);
        q root;
        // The theme step only runs when applyTheme is true. When it is false and res is null,
        // resources are not loaded here, and the else branch below is taken.
        if(applyTheme) {
            if(res == null){
                try {
                    // A path ending in .res is loaded with D and a warning is printed. Any other
                    // path goes to H.
                    if(resPath.endsWith(".res")){
                        res = e_2.D(resPath);
                        System.out.println("Warning: you should construct the state machine without the .res extension to allow theme overlays");
                    } else {
                        res = e_2.H(resPath);
                    }
                } catch(IOException ex) {
                    // A failed load is only printed. res keeps its previous value and execution
                    // continues.
                    ex.printStackTrace();
                }
            }
            if(res != null) {
                applyDefaultTheme(res);
            }
        }
        // With resources available, the path and resources are stored, applyResources runs, and
        // only then is the main form created. This is the order that applyResources documents.
        if(res != null) {
            t0(resPath);
            s0(res);
            applyResources(res);
            root = y0(getMainFormName(), null);
        } else {
            // Without resources, the main form comes straight from t, and the init, mb and
            // post-init steps are called by hand in that order. The init hooks therefore see the
            // form before mb() runs, and the post-init hooks see it after.
            y form = (y) t(resPath, getMainFormName());
            root = form;
            // applyResources runs before i(form), so the init hook can use whatever it sets up.
            applyResources(v());
            i(form);
            form.mb();
            Y(form);
        }
        return root;
    }

    /**
     * Find the BarGraphContainer component by name starting from the given source.
     */
    public q findBarGraphContainer(n rootContainer) {
        return (q) w("BarGraphContainer", rootContainer);
    }

    /**
     * Find the BlastEventsIncludedSpanButton component by name starting from the given source.
     */
    public b.b.g.e_2 findBlastEventsIncludedSpanButton(n rootContainer) {
        return (b.b.g.e_2) w("BlastEventsIncludedSpanButton", rootContainer);
    }

    /**
     * Find the centerContainer component by name starting from the given source.
     */
    public q findCenterContainer(n rootContainer) {
        return (q) w("centerContainer", rootContainer);
    }

    /**
     * Calls the release hook of the given form.
     */
    @Override
    protected void u(y f) {
        // The release hook is chosen by name. An unmatched form is released without any hook, and
        // activeContainer stays as it was.
        if("PlotEmailDialog".equals(f.C1())) { 
            releasePlotEmailDialog(f);
            activeContainer = null;
            return;
        }
        if("SelectDatabasePlain".equals(f.C1())) { 
            releaseSelectDatabasePlain(f);
            activeContainer = null;
            return;
        }
        if("WebbrowserForm".equals(f.C1())) { 
            releaseWebbrowserForm(f);
            activeContainer = null;
            return;
        }
        if("ViewForm".equals(f.C1())) { 
            releaseViewForm(f);
            activeContainer = null;
            return;
        }
        if("EventPlot".equals(f.C1())) { 
            releaseEventPlot(f);
            activeContainer = null;
            return;
        }
        if("SettingsForm".equals(f.C1())) { 
            releaseSettingsForm(f);
            activeContainer = null;
            return;
        }
        if("EventInfoForm".equals(f.C1())) { 
            releaseEventInfoForm(f);
            activeContainer = null;
            return;
        }
        if("FilterForm".equals(f.C1())) { 
            releaseFilterForm(f);
            activeContainer = null;
            return;
        }
        if("ChangePasswordForm".equals(f.C1())) { 
            releaseChangePasswordForm(f);
            activeContainer = null;
            return;
        }
        if("Register".equals(f.C1())) { 
            releaseRegister(f);
            activeContainer = null;
            return;
        }
        if("SignIn".equals(f.C1())) { 
            releaseSignIn(f);
            activeContainer = null;
            return;
        }
        if("Splash".equals(f.C1())) { 
            releaseSplash(f);
            activeContainer = null;
            return;
        }
        if("Main".equals(f.C1())) { 
            releaseMain(f);
            activeContainer = null;
        }
    }

    /**
     * Find the currentPasswordTextField component by name starting from the given source.
     */
    public a1 findCurrentPasswordTextField(n rootContainer) {
        return (a1) w("currentPasswordTextField", rootContainer);
    }

    /**
     * Find the DataTransferValueLabel component by name starting from the given source.
     */
    public g0 findDataTransferValueLabel(n rootContainer) {
        return (g0) w("DataTransferValueLabel", rootContainer);
    }

    /**
     * Return the databasePicker component
     */
    public k getDatabasePicker() {
        // The cast is to k, the Picker type registered in loadResourceForm.
        k cmp = (k) x("databasePicker", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (k) x("databasePicker", activeContainer);
        }
        return cmp;
    }

    /**
     * Find the databasePicker component by name starting from the given source.
     */
    public k findDatabasePicker(n rootContainer) {
        return (k) w("databasePicker", rootContainer);
    }

    /**
     * Find the dateTitleLabel component by name starting from the given source.
     */
    public g0 findDateTitleLabel(n rootContainer) {
        return (g0) w("dateTitleLabel", rootContainer);
    }

    /**
     * Return the email component
     */
    public a1 getEmail() {
        // The name email is the SignIn field. Register uses emailTextField.
        a1 cmp = (a1) x("email", 
                t.b0().M());
        if (cmp == null && activeContainer != null) { 
            cmp = (a1) x("email", activeContainer);
        }
        return cmp;
    }

    /**
     * Creates the state machine using the given resource file name
     */
    public BaseFormStateMachine(String resFile) {
        // Passing a null resource with applyTheme true makes loadResourceForm load the resources
        // from resFile itself and apply their first theme.
        this(null, resFile, true);
    }

    /**
     * Called with the loaded resources before the main form is created
     */
    protected abstract void applyResources(e_2 res);

    /**
     * Called before the built-in component types are registered
     */
    protected void registerCustomComponents(){}

    /**
     * Adds ChangePasswordForm state to the hashtable
     */
    protected void createChangePasswordFormState(y f, Hashtable h) {}

    /**
     * Adds EventInfoForm state to the hashtable
     */
    protected void createEventInfoFormState(y f, Hashtable h) {}

    /**
     * Adds EventPlot state to the hashtable
     */
    protected void createEventPlotState(y f, Hashtable h) {}

    /**
     * Adds FilterForm state to the hashtable
     */
    protected void createFilterFormState(y f, Hashtable h) {}

    /**
     * Adds Main state to the hashtable
     */
    protected void createMainState(y f, Hashtable h) {}

    /**
     * Adds PlotEmailDialog state to the hashtable
     */
    protected void createPlotEmailDialogState(y f, Hashtable h) {}

    /**
     * Adds Register state to the hashtable
     */
    protected void createRegisterState(y f, Hashtable h) {}

    /**
     * Adds SelectDatabasePlain state to the hashtable
     */
    protected void createSelectDatabasePlainState(y f, Hashtable h) {}

    /**
     * Adds SettingsForm state to the hashtable
     */
    protected void createSettingsFormState(y f, Hashtable h) {}

    /**
     * Adds SignIn state to the hashtable
     */
    protected void createSignInFormState(y f, Hashtable h) {}

    /**
     * Adds Splash state to the hashtable
     */
    protected void createSplashFormState(y f, Hashtable h) {}

    /**
     * Adds ViewForm state to the hashtable
     */
    protected void createViewFormState(y f, Hashtable h) {}

    /**
     * Adds WebbrowserForm state to the hashtable
     */
    protected void createWebbrowserFormState(y f, Hashtable h) {}

    /**
     * Hook for the form name ChangePasswordForm
     */
    protected void enterChangePasswordForm() {}

    /**
     * Hook for the form name EventInfoForm
     */
    protected void enterEventInfoForm() {}

    /**
     * Hook for the form name EventPlot
     */
    protected void enterEventPlot() {}

    /**
     * Hook for the form name FilterForm
     */
    protected void enterFilterForm() {}

    /**
     * Hook for the form name Main
     */
    protected void enterMain() {}

    /**
     * Hook for the form name PlotEmailDialog
     */
    protected void enterPlotEmailDialog() {}

    /**
     * Hook for the form name Register
     */
    protected void enterRegister() {}

    /**
     * Hook for the form name SelectDatabasePlain
     */
    protected void enterSelectDatabasePlain() {}

    /**
     * Hook for the form name SettingsForm
     */
    protected void enterSettingsForm() {}

    /**
     * Hook for the form name SignIn
     */
    protected void enterSignIn() {}

    /**
     * Hook for the form name Splash
     */
    protected void enterSplash() {}

    /**
     * Hook for the form name ViewForm
     */
    protected void enterViewForm() {}

    /**
     * Hook for the form name WebbrowserForm
     */
    protected void enterWebbrowserForm() {}

    /**
     * Handles an action on CloseButton in form PlotEmailDialog
     */
    protected abstract void handleCloseButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on EmailCommentsTextArea in form PlotEmailDialog
     */
    protected void handleEmailCommentsTextAreaAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on emailTextField in form Register
     */
    protected void handleEmailTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on databasePicker in form SelectDatabasePlain
     */
    protected void handleDatabasePickerAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on showEventsButton in form SelectDatabasePlain
     */
    protected abstract void handleShowEventsButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on mailButton in form EventPlot
     */
    protected abstract void handleMailButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on FilterSpanButton in form SettingsForm
     */
    protected abstract void handleFilterSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on ViewSpanButton in form SettingsForm
     */
    protected abstract void handleViewSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on PushEnabledSpanButton in form SettingsForm
     */
    protected abstract void handlePushEnabledSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on ChangePasswordSpanButton in form SettingsForm
     */
    protected abstract void handleChangePasswordSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on WebsiteSpanButton in form SettingsForm
     */
    protected abstract void handleWebsiteSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on LogOutButton in form SettingsForm
     */
    protected abstract void handleLogOutButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on mapButton in form EventInfoForm
     */
    protected abstract void handleMapButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on TimeRangePicker in form FilterForm
     */
    protected abstract void handleTimeRangePickerAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on MinMagnitudePicker in form FilterForm
     */
    protected abstract void handleMinMagnitudePickerAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on MinNumTriggersPicker in form FilterForm
     */
    protected abstract void handleMinNumTriggersPickerAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on AutoEventsIncludedSpanButton in form FilterForm
     */
    protected abstract void handleAutoEventsIncludedSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on BlastEventsIncludedSpanButton in form FilterForm
     */
    protected abstract void handleBlastEventsIncludedSpanButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on currentPasswordTextField in form ChangePasswordForm
     */
    protected void handleCurrentPasswordTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on newPasswordAgainTextField in form ChangePasswordForm
     */
    protected void handleNewPasswordAgainTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on newPasswordTextField in form ChangePasswordForm
     */
    protected void handleNewPasswordTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on firstNameTextField in form Register
     */
    protected void handleFirstNameTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on lastNameTextField in form Register
     */
    protected void handleLastNameTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on passwordTextField in form Register
     */
    protected void handlePasswordTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on institutionTextField in form Register
     */
    protected void handleInstitutionTextFieldAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on registerButton in form Register
     */
    protected abstract void handleRegisterButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on signInButton in form Register
     */
    protected abstract void handleSignInButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on email in form SignIn
     */
    protected void handleEmailAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on password in form SignIn
     */
    protected void handlePasswordAction(n cmp, b.b.t.i1.a_2 ev) {}

    /**
     * Handles an action on resetPasswordButton in form SignIn
     */
    protected abstract void handleResetPasswordButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on getStartedButton in form SignIn
     */
    protected abstract void handleGetStartedButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on registerButton in form SignIn
     */
    protected abstract void handleSignInRegisterButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Handles an action on MultiPlotRefreshButton in form Main
     */
    protected abstract void handleMultiPlotRefreshButtonAction(n cmp, b.b.t.i1.a_2 ev);

    /**
     * Initialization hook for the ChangePasswordForm form
     */
    protected abstract void initChangePasswordForm(y f);

    /**
     * Initialization hook for the ChangePasswordForm container
     */
    protected void initChangePasswordFormContainer(q cnt) {}

    /**
     * Initialization hook for the EventInfoForm form
     */
    protected abstract void initEventInfoForm(y f);

    /**
     * Initialization hook for the EventInfoForm container
     */
    protected void initEventInfoFormContainer(q cnt) {}

    /**
     * Initialization hook for the EventPlot form
     */
    protected abstract void initEventPlot(y f);

    /**
     * Initialization hook for the EventPlot container
     */
    protected void initEventPlotContainer(q cnt) {}

    /**
     * Initialization hook for the FilterForm form
     */
    protected abstract void initFilterForm(y f);

    /**
     * Initialization hook for the FilterForm container
     */
    protected void initFilterFormContainer(q cnt) {}

    /**
     * Initialization hook for the Main form
     */
    protected abstract void initMain(y f);

    /**
     * Initialization hook for the Main container
     */
    protected void initMainContainer(q cnt) {}

    /**
     * Initialization hook for the PlotEmailDialog form
     */
    protected abstract void initPlotEmailDialog(y f);

    /**
     * Initialization hook for the PlotEmailDialog container
     */
    protected void initPlotEmailDialogContainer(q cnt) {}

    /**
     * Initialization hook for the Register form
     */
    protected abstract void initRegister(y f);

    /**
     * Initialization hook for the Register container
     */
    protected void initRegisterContainer(q cnt) {}

    /**
     * Initialization hook for the SelectDatabasePlain form
     */
    protected abstract void initSelectDatabasePlain(y f);

    /**
     * Initialization hook for the SelectDatabasePlain container
     */
    protected void initSelectDatabasePlainContainer(q cnt) {}

    /**
     * Initialization hook for the SettingsForm form
     */
    protected abstract void initSettingsForm(y f);

    /**
     * Initialization hook for the SettingsForm container
     */
    protected void initSettingsFormContainer(q cnt) {}

    /**
     * Initialization hook for the SignIn form
     */
    protected abstract void initSignIn(y f);

    /**
     * Initialization hook for the SignIn container
     */
    protected void initSignInContainer(q cnt) {}

    /**
     * Initialization hook for the Splash form
     */
    protected abstract void initSplash(y f);

    /**
     * Initialization hook for the Splash container
     */
    protected void initSplashContainer(q cnt) {}

    /**
     * Initialization hook for the ViewForm form
     */
    protected abstract void initViewForm(y f);

    /**
     * Initialization hook for the ViewForm container
     */
    protected void initViewFormContainer(q cnt) {}

    /**
     * Initialization hook for the WebbrowserForm form
     */
    protected abstract void initWebbrowserForm(y f);

    /**
     * Initialization hook for the WebbrowserForm container
     */
    protected void initWebbrowserFormContainer(q cnt) {}

    /**
     * Whether events of type 3 are consumed instead of dispatched; false by default
     */
    protected boolean isEventSuppressed() {
        // While this returns false, the branch in c0 never consumes an event. A subclass must
        // override it to suppress events.
        return false;
    }

    /**
     * Post initialization hook for the ChangePasswordForm form
     */
    protected void prepareChangePasswordForm(y f) {}

    /**
     * Post initialization hook for the ChangePasswordForm container
     */
    protected void prepareChangePasswordFormContainer(q cnt) {}

    /**
     * Post initialization hook for the EventInfoForm form
     */
    protected abstract void prepareEventInfoForm(y f);

    /**
     * Post initialization hook for the EventInfoForm container
     */
    protected void prepareEventInfoFormContainer(q cnt) {}

    /**
     * Post initialization hook for the EventPlot form
     */
    protected abstract void prepareEventPlot(y f);

    /**
     * Post initialization hook for the EventPlot container
     */
    protected void prepareEventPlotContainer(q cnt) {}

    /**
     * Post initialization hook for the FilterForm form
     */
    protected void prepareFilterForm(y f) {}

    /**
     * Post initialization hook for the FilterForm container
     */
    protected void prepareFilterFormContainer(q cnt) {}

    /**
     * Post initialization hook for the Main form
     */
    protected abstract void prepareMain(y f);

    /**
     * Post initialization hook for the Main container
     */
    protected void prepareMainContainer(q cnt) {}

    /**
     * Post initialization hook for the PlotEmailDialog form
     */
    protected void preparePlotEmailDialog(y f) {}

    /**
     * Post initialization hook for the PlotEmailDialog container
     */
    protected void preparePlotEmailDialogContainer(q cnt) {}

    /**
     * Post initialization hook for the Register form
     */
    protected void prepareRegister(y f) {}

    /**
     * Post initialization hook for the Register container
     */
    protected void prepareRegisterContainer(q cnt) {}

    /**
     * Post initialization hook for the SelectDatabasePlain form
     */
    protected void prepareSelectDatabasePlain(y f) {}

    /**
     * Post initialization hook for the SelectDatabasePlain container
     */
    protected void prepareSelectDatabasePlainContainer(q cnt) {}

    /**
     * Post initialization hook for the SettingsForm form
     */
    protected abstract void prepareSettingsForm(y f);

    /**
     * Post initialization hook for the SettingsForm container
     */
    protected void prepareSettingsFormContainer(q cnt) {}

    /**
     * Post initialization hook for the SignIn form
     */
    protected void prepareSignIn(y f) {}

    /**
     * Post initialization hook for the SignIn container
     */
    protected void prepareSignInContainer(q cnt) {}

    /**
     * Post initialization hook for the Splash form
     */
    protected abstract void prepareSplash(y f);

    /**
     * Post initialization hook for the Splash container
     */
    protected void prepareSplashContainer(q cnt) {}

    /**
     * Post initialization hook for the ViewForm form
     */
    protected void prepareViewForm(y f) {}

    /**
     * Post initialization hook for the ViewForm container
     */
    protected void prepareViewFormContainer(q cnt) {}

    /**
     * Post initialization hook for the WebbrowserForm form
     */
    protected void prepareWebbrowserForm(y f) {}

    /**
     * Post initialization hook for the WebbrowserForm container
     */
    protected void prepareWebbrowserFormContainer(q cnt) {}

    /**
     * Release hook for the ChangePasswordForm form
     */
    protected void releaseChangePasswordForm(y f) {}

    /**
     * Release hook for the EventInfoForm form
     */
    protected void releaseEventInfoForm(y f) {}

    /**
     * Release hook for the EventPlot form
     */
    protected void releaseEventPlot(y f) {}

    /**
     * Release hook for the FilterForm form
     */
    protected void releaseFilterForm(y f) {}

    /**
     * Release hook for the Main form
     */
    protected void releaseMain(y f) {}

    /**
     * Release hook for the PlotEmailDialog form
     */
    protected void releasePlotEmailDialog(y f) {}

    /**
     * Release hook for the Register form
     */
    protected void releaseRegister(y f) {}

    /**
     * Release hook for the SelectDatabasePlain form
     */
    protected void releaseSelectDatabasePlain(y f) {}

    /**
     * Release hook for the SettingsForm form
     */
    protected void releaseSettingsForm(y f) {}

    /**
     * Release hook for the SignIn form
     */
    protected void releaseSignIn(y f) {}

    /**
     * Release hook for the Splash form
     */
    protected void releaseSplash(y f) {}

    /**
     * Release hook for the ViewForm form
     */
    protected void releaseViewForm(y f) {}

    /**
     * Release hook for the WebbrowserForm form
     */
    protected void releaseWebbrowserForm(y f) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendChangePasswordFormState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendEventInfoFormState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendEventPlotState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendFilterFormState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendMainState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendPlotEmailDialogState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendRegisterState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendSelectDatabasePlainState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendSettingsFormState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendSignInState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendSplashState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendViewFormState(y f, Hashtable h) {}

    /**
     * Overriden to allow the user to extend an existing hashtable
     */
    protected void extendWebbrowserFormState(y f, Hashtable h) {}

    /**
     * Returns the name of the main form to load
     */
    protected abstract String getMainFormName();
}
