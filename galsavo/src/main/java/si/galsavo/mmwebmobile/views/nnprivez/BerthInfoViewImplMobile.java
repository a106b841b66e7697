/*
 * Shows one berth's basic data on mobile as a bound form, with a hidden group of buttons that open
 * related lists of events, notes, reviews, files and meters. Nothing is built in the constructor:
 * init must run first, and every other method relies on the form, groups and buttons that init
 * creates. The field creator makes one component per Nnprivez property and binds it into
 * nnprivezForm, so later methods reach fields by property id. The show methods hand their filter
 * data and the presenter bus to the proxy's mobile view shower.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.nnprivez.BerthInfoView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.ToggleActionButton;
import si.galsavo.webmobilecommon.uiutils.button.FileNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.HistoryNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.MoveNavigationButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthInfoViewImplMobile extends BaseViewNavigationImplMobile implements BerthInfoView {
	
	/**
	 * Binds the berth bean to its fields. The setters below look fields up here by property id, so
	 * an id with no bound field gives no field to work on.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	private FieldCreatorMobile<Nnprivez> nnprivezFieldCreator;
	private VerticalComponentGroup berthContentGroup;
	private VerticalComponentGroup berthBasicActionsGroup;
	private MoveNavigationButton showAttachmentsButton;
	
	public BerthInfoViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks nnprivezFieldCreator for components, and it is null until
		// initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		// Receives the form, the data sources for list fields, the presenter bus and the bean
		// itself.
		nnprivezFieldCreator = new FieldCreatorMobile<>(Nnprivez.class, nnprivezForm, dataSourceMap, getPresenterEventBus(), 
															nnprivez, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		CssLayout berthBasicDataContent = new CssLayout();
		berthBasicDataContent.setSizeFull();
		
		berthContentGroup = createBerthBasicDataGroup();
		berthBasicDataContent.addComponent(berthContentGroup);
		// Sits between the data group and the actions group. The actions group starts hidden and
		// changes only through setBerthBasicActionsVisible.
		berthBasicDataContent.addComponent(new ToggleActionButton(getPresenterEventBus(), getProxy().getLocale(), "BERTH_BASIC_ACTIONS", true));
		
		berthBasicActionsGroup = createBerthBasicActionsGroup();
		berthBasicDataContent.addComponent(berthBasicActionsGroup);
		
		setContent(berthBasicDataContent);
	}
	
	private VerticalComponentGroup createBerthBasicDataGroup() {
		VerticalComponentGroup berthBasicDataGroup = new VerticalComponentGroup();
		berthBasicDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each call creates a field for the named Nnprivez property. Screen order comes from the
		// addComponents call below, not from the order of creation.
		Component objektField = nnprivezFieldCreator.createComponentByPropertyID("objekt");
		Component nPrivezaField = nnprivezFieldCreator.createComponentByPropertyID("NPriveza");
		Component kategorijaField = nnprivezFieldCreator.createComponentByPropertyID("kategorija");
		Component dolzinaField = nnprivezFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = nnprivezFieldCreator.createComponentByPropertyID("sirina");
		Component visinaField = nnprivezFieldCreator.createComponentByPropertyID("visina");
		Component globinaField = nnprivezFieldCreator.createComponentByPropertyID("globina");
		Component timberBeamWidthField = nnprivezFieldCreator.createComponentByPropertyID("timberBeamWidth");
		Component weightField = nnprivezFieldCreator.createComponentByPropertyID("weight");
		Component limitField = nnprivezFieldCreator.createComponentByPropertyID("limit");
		Component sortField = nnprivezFieldCreator.createComponentByPropertyID("sort");
		Component attachmentsAmperagesField = nnprivezFieldCreator.createComponentByPropertyID("attachmentsAmperages");
		Component notesField = nnprivezFieldCreator.createComponentByPropertyID("notes");
		// Made taller than the other fields so the notes field shows several lines.
		notesField.setHeight(100, Unit.POINTS);
		
		berthBasicDataGroup.addComponents(objektField, nPrivezaField, kategorijaField, dolzinaField, sirinaField, visinaField, globinaField, 
											timberBeamWidthField, weightField, limitField, sortField, attachmentsAmperagesField, notesField);
		return berthBasicDataGroup;
	}
	
	private VerticalComponentGroup createBerthBasicActionsGroup() {
		VerticalComponentGroup berthBasicActionsGroup = new VerticalComponentGroup();
		// Starts hidden; only setBerthBasicActionsVisible shows it.
		berthBasicActionsGroup.setVisible(false);
		berthBasicActionsGroup.setWidth(100, Unit.PERCENTAGE);
		
		HistoryNavigationButton showEventsButton = new HistoryNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_HISTORY_OF_EVENTS"), 
																	new BerthEvents.ShowEventViewEvent());
		FileNavigationButton showNotesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_NOTES"), 
																	new BerthNoteEvents.ShowBerthNoteManagerViewEvent());
		FileNavigationButton showReviewsButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_REVIEWS"), 
																	new BerthEvents.ShowBerthReviewManagerViewEvent());
		FileNavigationButton showFilesButton = new FileNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_FILES"), 
																	new BerthFileEvents.ShowBerthFileManagerViewEvent());
		// Kept as a field, unlike the other four buttons, so setAttachmentsOptionVisible can show
		// or hide it on its own. Each button gets a caption translated through the proxy and a
		// fixed event.
		showAttachmentsButton = new MoveNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_METERS"), 
																	new AttachmentEvents.ShowAttachmentManagerViewEvent());
		
		// Full width is set on all five buttons before they are added to the group.
		getProxy().getWebUtilityManager().setFullWidthToComponents(showEventsButton, showNotesButton, showReviewsButton, showFilesButton, showAttachmentsButton);
		
		berthBasicActionsGroup.addComponents(showEventsButton, showNotesButton, showReviewsButton, showFilesButton, showAttachmentsButton);
		return berthBasicActionsGroup;
	}
	
	@Override
	public void setNnprivezFormDataSource(Nnprivez nnprivez) {
		// Rebinds the existing fields to another bean without rebuilding the layout.
		nnprivezForm.setItemDataSource(nnprivez);
	}
	
	@Override
	public void setBerthBasicActionsVisible(boolean visible) {
		berthBasicActionsGroup.setVisible(visible);
	}
	
	@Override
	public void setAttachmentsOptionVisible(boolean visible) {
		showAttachmentsButton.setVisible(visible);
	}
	
	/**
	 * The cast assumes the field creator made a TextField for attachmentsAmperages; any other
	 * field type fails with a ClassCastException.
	 */
	@Override
	public void setAttachmentsAmperagesFieldValue(String value) {
		((TextField)nnprivezForm.getField("attachmentsAmperages")).setValue(value);
	}
	
	/**
	 * Likewise assumes the notes field is a TextArea.
	 */
	@Override
	public void setNotesFieldValue(String value) {
		((TextArea)nnprivezForm.getField("notes")).setValue(value);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must be a property bound in nnprivezForm. The field stays in the layout and is
		// only enabled or disabled.
		nnprivezForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Swaps the dolzina field in berthContentGroup for a dual measure component, found by id
		// through nnprivezForm, so init must have run. The flag is passed through as
		// secondaryMeasureComponentEnabled. The next four methods do the same for sirina, visina,
		// globina and timberBeamWidth.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzina", nnprivezForm, 
				berthContentGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("sirina", nnprivezForm, 
				berthContentGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("visina", nnprivezForm, 
				berthContentGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceGlobinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("globina", nnprivezForm, 
				berthContentGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceTimberBeamWidthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("timberBeamWidth", nnprivezForm, 
				berthContentGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void showBerthFormView(Nnprivez nnprivez) {}

	@Override
	public void showEventView(VDogodki dogodkiFilterData, Class<?> callerClass) {
		// Passes the caller class through together with the filter data and the presenter bus.
		getProxy().getViewShowerMobile().showEventView(getPresenterEventBus(), dogodkiFilterData, callerClass);
	}
	
	@Override
	public void showBerthNoteManagerView(VPrivezibelezke priveziBelezkeFilterData) {
		getProxy().getViewShowerMobile().showBerthNoteManagerView(getPresenterEventBus(), priveziBelezkeFilterData);		
	}
	
	@Override
	public void showBerthReviewManagerView(Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		getProxy().getViewShowerMobile().showBerthReviewManagerView(getPresenterEventBus(), callerClass, preglediPrivezFilterData);
	}
	
	@Override
	public void showReservationManagementView(Class<?> callerClass, VReservation reservationFilterData) {}
	
	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {}
	
	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {}
	
	@Override
	public void showBerthFileManagerView(VDatotekePrivezov datotekePrivezovFilterData) {
		// The file list opens through the mobile view shower, the same way as the event, note,
		// review and meter lists.
		getProxy().getViewShowerMobile().showBerthFileManagerView(getPresenterEventBus(), datotekePrivezovFilterData);
	}

	@Override
	public void showBerthMaintenanceManagerView(BerthMaintenance berthMaintenanceFilterData) {}

	@Override
	public void showContractManagerExtendedView(VPogodbe contractFilterData) {}
	
	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShowerMobile().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}

	
}
