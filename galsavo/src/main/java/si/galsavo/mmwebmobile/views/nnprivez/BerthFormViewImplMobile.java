/*
 * Mobile edit form for a single berth (Nnprivez). init binds the entity to a bean form and builds
 * one component per property into a vertical group, together with a button for the berth's
 * subleases. The presenter then drives the view through the public methods: it marks required
 * fields, enables fields by property id, swaps a field for a dual-measure component, and shows
 * warnings, errors, notifications or the sublease manager. These methods read the form, field
 * creator, group or button that init creates, so init has to run first. The common buttons layout
 * is set as the right component in the constructor.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.nnprivez.BerthFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthFormView{
	
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	private FieldCreatorMobile<Nnprivez> nnprivezFieldCreator;
	
	private TableButton berthSubleasesButton;
	/**
	 * Java runs field initializers after super(...) returns, so getPresenterEventBus and getProxy
	 * are called only once the superclass constructor has completed.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
	/**
	 * Kept as a field so replaceFieldWithDualMeasureComponentById can swap components inside this
	 * same group.
	 */
	private VerticalComponentGroup contentGroup;

	public BerthFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form must exist before the field creator, which receives it along with the same entity
	 * and the named lookup data sources.
	 */
	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		nnprivezFieldCreator = new FieldCreatorMobile<Nnprivez>(Nnprivez.class, nnprivezForm, dataSourceMap,
				getPresenterEventBus(), nnprivez, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Property ids are literal strings and must match the bean's property names exactly,
		// including the case of NPriveza.
		Component kategorijaField = nnprivezFieldCreator.createComponentByPropertyID("kategorija");
		Component objektField = nnprivezFieldCreator.createComponentByPropertyID("objekt");
		Component nPrivezaField = nnprivezFieldCreator.createComponentByPropertyID("NPriveza");
		Component limitField = nnprivezFieldCreator.createComponentByPropertyID("limit");
		Component zasedenoField = nnprivezFieldCreator.createComponentByPropertyID("zasedeno");
		Component zasedenDoField = nnprivezFieldCreator.createComponentByPropertyID("zasedenDo");
		Component dolzinaField = nnprivezFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = nnprivezFieldCreator.createComponentByPropertyID("sirina");
		Component visinaField = nnprivezFieldCreator.createComponentByPropertyID("visina");
		Component globinaField = nnprivezFieldCreator.createComponentByPropertyID("globina");
		Component timberBeamWidthField = nnprivezFieldCreator.createComponentByPropertyID("timberBeamWidth");
		Component surfaceField = nnprivezFieldCreator.createComponentByPropertyID("surface");
		Component weightField = nnprivezFieldCreator.createComponentByPropertyID("weight");
		Component sortField = nnprivezFieldCreator.createComponentByPropertyID("sort");
		Component sortPrikazField = nnprivezFieldCreator.createComponentByPropertyID("sortPrikaz");
		Component namePlacingField = nnprivezFieldCreator.createComponentByPropertyID("namePlacing");
		Component boatGroupPlacingField = nnprivezFieldCreator.createComponentByPropertyID("boatGroupPlacing");
		Component boatPlacingField = nnprivezFieldCreator.createComponentByPropertyID("boatPlacing");
		Component dockwalkField = nnprivezFieldCreator.createComponentByPropertyID("dockwalk");
		Component occupancyStatisticsField = nnprivezFieldCreator.createComponentByPropertyID("occupancyStatistics");
		Component reservationDefaultField = nnprivezFieldCreator.createComponentByPropertyID("reservationDefault");
		Component onlineBookingExcludeField = nnprivezFieldCreator.createComponentByPropertyID("onlineBookingExclude");
		
		// The button is given the presenter bus and a ShowBerthSubleaseManagerViewEvent instance.
		// The presenter later controls it through setBerthSubleasesButtonEnabled and
		// setBerthSubleasesButtonVisible.
		berthSubleasesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SUBLEASES"), 
				new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		Component activeField = nnprivezFieldCreator.createComponentByPropertyID("active");
		
		// Argument order is display order, so the sublease button sits between
		// onlineBookingExclude and active.
		contentGroup.addComponents(kategorijaField, objektField, nPrivezaField, limitField, zasedenoField, zasedenDoField,
				dolzinaField, sirinaField, visinaField, globinaField, timberBeamWidthField, surfaceField, weightField, 
				sortField, sortPrikazField, namePlacingField, boatGroupPlacingField, boatPlacingField, dockwalkField,
				occupancyStatisticsField, reservationDefaultField, onlineBookingExcludeField, berthSubleasesButton, activeField);
		
		getLayout().addComponents(contentGroup);
	}


	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike showWarning and showError, this calls Vaadin directly for a tray notification and
		// bypasses both the window manager and the event bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setKategorijaFieldInputRequired() {
		// Looks up the bound field by property id and hands it to the field creator, which applies
		// the required marking.
		nnprivezFieldCreator.setInputRequiredForField(nnprivezForm.getField("kategorija"));
	}

	@Override
	public void setObjektFieldInputRequired() {
		nnprivezFieldCreator.setInputRequiredForField(nnprivezForm.getField("objekt"));
	}

	@Override
	public void setNPrivezaFieldInputRequired() {
		nnprivezFieldCreator.setInputRequiredForField(nnprivezForm.getField("NPriveza"));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// getField returns null for an id with no bound field, so an unknown id ends in a
		// NullPointerException here.
		nnprivezForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void replaceFieldWithDualMeasureComponentById(String id, boolean secondaryMeasureComponentEnabled) {		
		// Delegates to the three-argument overload with squared set to false.
		replaceFieldWithDualMeasureComponentById(id, secondaryMeasureComponentEnabled, false);
	}
	
	@Override
	public void replaceFieldWithDualMeasureComponentById(String id, boolean secondaryMeasureComponentEnabled, boolean squared) {		
		// The form and contentGroup are passed so the helper can locate the bound field by id and
		// replace it within this group. The bus, locale and utility manager go along for building
		// the new component.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup(id, nnprivezForm, contentGroup, getPresenterEventBus(), getProxy().getLocale(),
				getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled, squared);
	}
	
	@Override
	public void setBerthSubleasesButtonEnabled(boolean enabled) {
		berthSubleasesButton.setEnabled(enabled);
	}
	
	@Override
	public void setBerthSubleasesButtonVisible(boolean visible) {
		berthSubleasesButton.setVisible(visible);
	}
	
	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		// Hands the filter bean and the presenter bus to the mobile view shower; nothing here
		// closes this form.
		getProxy().getViewShowerMobile().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}
	
}
