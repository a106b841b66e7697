/*
 * Vaadin window, opened maximized, that shows a location map as an embedded SVG beneath a toolbar
 * and draws marina locations, points and lines over it through a JavaScript-backed component. The
 * presenter drives it in a fixed order: init builds the form, toolbar and SVG, then
 * addMarinaComponentJS appends the drawing component. After that, the draw and tune methods push
 * JSON into that component's shared state and then call its client-side routines. Toolbar buttons
 * and window focus do nothing locally; they post events to the presenter bus. Warnings, dialogs
 * and child views are opened through the proxy's window manager and view shower.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mmweb.data.NnlocationGenerateData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.interfaces.ConvertedValueModifiable;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class LocationGeneratorViewImpl extends BaseViewWindowImpl implements LocationGeneratorView {

    /**
     * Form bound to the generation data bean; setPictureUnitMeterRatioValue writes into its
     * "pictureUnitMeterRatio" field.
     */
    private BeanFieldGroup<NnlocationGenerateData> nnlocationGenerateDataForm;
    /**
     * Builds toolbar fields from that same form, so edits in them reach the bound bean.
     */
    private FieldCreator<NnlocationGenerateData> nnlocationGenerateDataFieldCreator;
    /**
     * Null until addMarinaComponentJS runs; every draw and tune method below dereferences it, so
     * they may only be called after that method.
     */
    private MarinaComponentJS marinaComponentJS;

    private RefreshButton generateLocationsButton;
    private InsertButton insertNewLocationButton;
    private ClearButton resetRatioButton;

    /**
     * Root layout stacking, top to bottom, the toolbar, the SVG and the marina component.
     */
    private VerticalLayout content;
    private Embedded currentSvg;

    public LocationGeneratorViewImpl(EventBus eventBus, ProxyViewData proxy) {
        super(eventBus, proxy, true);
        setWindowMode(WindowMode.MAXIMIZED);
        setImmediate(true);
        // focusListener is declared below, but field initializers run before this constructor
        // body, so the listener registered here is already non-null.
        addFocusListener(focusListener);
    }

    /**
     * Each time the window gains focus, a new focus event is posted to the presenter bus.
     */
    private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
        @Override
        public void focus(FieldEvents.FocusEvent event) {
            getPresenterEventBus().post(new LocationEvents.LocationGeneratorViewFocusEvent());
        }
    };

    @Override
    public void setViewCaption(String caption) {
        setCaption(caption);
    }

    /**
     * The order is required: the field creator must exist before the toolbar asks it for the ratio
     * field, and the content layout must exist before the SVG is added to it.
     */
    @Override
    public void init(FileByteData fileByteData, NnlocationGenerateData nnlocationGenerateData) {
        initFormsAndFieldCreators(nnlocationGenerateData);
        initLayout();
        addSvgMap(fileByteData);
    }

    private void initFormsAndFieldCreators(NnlocationGenerateData nnlocationGenerateData) {
        nnlocationGenerateDataForm = getProxy().getWebUtilityManager().createFormForBean(NnlocationGenerateData.class, nnlocationGenerateData);
        nnlocationGenerateDataFieldCreator = new FieldCreator<>(NnlocationGenerateData.class, nnlocationGenerateDataForm, null, getPresenterEventBus(),
                nnlocationGenerateData, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout() {
        content = new VerticalLayout();
        content.setSizeFull();
        content.addComponent(createNavigationBar());
        setContent(content);
    }

    /**
     * Wraps the toolbar in a full-width light-blue bar with a small inner margin, so the
     * background spans the window while the buttons keep their own width.
     */
    private HorizontalLayout createNavigationBar() {
        HorizontalLayout outerNavigationHL = new HorizontalLayout();
        outerNavigationHL.setWidth(100, Sizeable.Unit.PERCENTAGE);
        getProxy().getStyleGenerator().addStyle(outerNavigationHL, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);

        HorizontalLayout navigationHL = new HorizontalLayout();
        getProxy().getStyleGenerator().addStyle(navigationHL, CommonStyleType.MARGIN_ALL_SMALL);
        navigationHL.addComponent(createNavigationLayout());
        outerNavigationHL.addComponent(navigationHL);
        return outerNavigationHL;
    }

    private HorizontalLayout createNavigationLayout() {
        HorizontalLayout navigationLayout = new HorizontalLayout();
        navigationLayout.setSpacing(true);
        // The generate, insert and reset buttons only post their event to the presenter bus; the
        // presenter sets their enabled and visible state later through the setters below.
        generateLocationsButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), new LocationEvents.GenerateLocationsGraphicsEvent());
        generateLocationsButton.setWidth(100, Sizeable.Unit.POINTS);
        insertNewLocationButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_LOCATION"), new LocationEvents.InsertLocationGraphicsEvent());
        insertNewLocationButton.setWidth(100, Sizeable.Unit.POINTS);
        Label pictureUnitMeterRatioLabel = new Label(getProxy().getTranslation("PICTURE_UNIT_METER_RATIO") + ":");
        // The ratio field is created from the "pictureUnitMeterRatio" property of the bound bean,
        // so typing in it updates that bean.
        Component pictureUnitMeterRatioTF = nnlocationGenerateDataFieldCreator
                .createComponentByPropertyID("pictureUnitMeterRatio", false);
        // The reset event comes from BerthEvents rather than LocationEvents, so the presenter has
        // to subscribe to that type to receive it.
        resetRatioButton = new ClearButton(getPresenterEventBus(), getProxy().getTranslation("RESET_RATIO"), new BerthEvents.ResetPictureUnitMeterRatioEvent());
        // Order in the bar: generate, insert, a spacer label, then the ratio label, its field and
        // the reset button.
        navigationLayout.addComponents(generateLocationsButton, insertNewLocationButton,
                getProxy().getWebUtilityManager().createSpacerLabel(2),
                pictureUnitMeterRatioLabel, pictureUnitMeterRatioTF, resetRatioButton);
        navigationLayout.setComponentAlignment(pictureUnitMeterRatioLabel, Alignment.MIDDLE_CENTER);
        return navigationLayout;
    }

    /**
     * An expand ratio of 100 gives the SVG nearly all free height. With the marina component at
     * ratio 1, spare space splits 100:1, about 99% to the SVG and 1% to the component, while the
     * toolbar (ratio 0) keeps its own height.
     */
    private void addSvgMap(FileByteData fileByteData) {
        currentSvg = getEmbeddedSvg(fileByteData);
        content.addComponent(currentSvg);
        content.setExpandRatio(currentSvg, 100f);
    }

    /**
     * The SVG bytes are streamed to the browser through a StreamResource named after the file. The
     * MIME type is set explicitly so the browser renders the bytes as SVG.
     */
    private Embedded getEmbeddedSvg(FileByteData fileByteData) {
        Resource res = new StreamResource(new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
        Embedded embeddedSVG = new Embedded(null, res);
        // Gives the embedded element a fixed client-side id, the same for every embed this view
        // creates.
        embeddedSVG.setId("svgelementid");
        embeddedSVG.setMimeType("image/svg+xml");
        embeddedSVG.setSizeFull();
        return embeddedSVG;
    }

    /**
     * Copies the caller, SVG config, common and location draw configs and the initial locations
     * JSON into the component's shared state before it is attached, so the state sent on attach
     * already holds them all.
     */
    @Override
    public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
        marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
        marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
        marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
        marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
        marinaComponentJS.getState().setMarinaLocationDrawConfig(marinaConfig.getMarinaLocationDrawConfig());
        marinaComponentJS.getState().setMarinaLocationsDataJson(marinaState.getMarinaLocationsDataJson());

        content.addComponent(marinaComponentJS);
        content.setExpandRatio(marinaComponentJS, 1f);
    }

    /**
     * Returns the width of the whole browser window of the current page, not the width of this
     * window component.
     */
    @Override
    public int getViewWidth() {
        return Page.getCurrent().getBrowserWindowWidth();
    }

    @Override
    public void showWarning(String warning) {
        getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
    }

    @Override
    public void showMessage(String message) {
        Notification.show(message, Notification.Type.HUMANIZED_MESSAGE);
    }

    /**
     * A tray notification shows in a corner of the page, unlike the centred humanized message
     * above.
     */
    @Override
    public void showNotification(String notification) {
        Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
    }

    /**
     * Returns at once without an answer; the window manager gets the presenter bus to report the
     * user's choice on.
     */
    @Override
    public void showYesNoDialog(String message) {
        getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.WARNING, message);
    }

    @Override
    public void closeView() {
        this.close();
    }

    @Override
    public void setGenerateLocationsButtonEnabled(boolean enabled) {
        generateLocationsButton.setEnabled(enabled);
    }

    @Override
    public void setInsertNewLocationButtonEnabled(boolean enabled) {
        insertNewLocationButton.setEnabled(enabled);
    }

    @Override
    public void setResetRatioButtonEnabled(boolean enabled) {
        resetRatioButton.setEnabled(enabled);
    }

    @Override
    public void setResetRatioButtonVisible(boolean visible) {
        resetRatioButton.setVisible(visible);
    }

    /**
     * Writes the value through the field's converted-value setter rather than into the bean. The
     * field bound to "pictureUnitMeterRatio" must implement ConvertedValueModifiable, or the cast
     * throws ClassCastException.
     */
    @Override
    public void setPictureUnitMeterRatioValue(BigDecimal value) {
        ((ConvertedValueModifiable) nnlocationGenerateDataForm.getField("pictureUnitMeterRatio")).setConvertedValue(value);
    }

    /**
     * Each draw method replaces one JSON slot of the shared state and then triggers the matching
     * client call. The state is set first so the client reads the new data; for example,
     * drawLocations replaces the whole locations JSON that was set on attach.
     */
    @Override
    public void drawLocations(String locationsData) {
        marinaComponentJS.getState().setMarinaLocationsDataJson(locationsData);
        marinaComponentJS.drawAllMarinaLocations();
    }

    @Override
    public void drawPoint(String pointData) {
        marinaComponentJS.getState().setPointDataJson(pointData);
        marinaComponentJS.drawPoint();
    }

    @Override
    public void drawLine(String lineData) {
        marinaComponentJS.getState().setLineDataJson(lineData);
        marinaComponentJS.drawLine();
    }

    /**
     * Same pattern for the position-tune state: store the JSON, then ask the client to apply it.
     */
    @Override
    public void setPositionTuneState(String positionTuneStateJson) {
        marinaComponentJS.getState().setPositionTuneStateJson(positionTuneStateJson);
        marinaComponentJS.setPositionTuneState();
    }

    /**
     * Opens the search view on the presenter bus with the given filter and returns its presenter,
     * so the caller can work with the new view directly.
     */
    @Override
    public LocationSearchPresenter showLocationSearchView(Nnlocation locationFilterData) {
        return getProxy().getViewShower().showLocationSearchView(getPresenterEventBus(), locationFilterData);
    }

    @Override
    public void showLocationClickOptionsView(Class<?> callerClass) {
        getProxy().getViewShower().showLocationClickOptionsView(getPresenterEventBus(), callerClass);
    }

    @Override
    public PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, NnlocationSvgData nnlocationSvgData) {
        return getProxy().getViewShower().showPositionTunerView(getPresenterEventBus(), positionTuneBindData, nnlocationSvgData);
    }
}
