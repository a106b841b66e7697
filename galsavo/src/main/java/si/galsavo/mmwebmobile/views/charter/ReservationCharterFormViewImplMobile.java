/*
 * Mobile form for a single charter reservation. `init` binds the given `Rezervacije` bean to a
 * field group, builds its fields through the field creator, and lays them out with buttons that
 * each post a fixed event to the presenter event bus. The presenter then drives the view through
 * the interface methods. These look fields up in the field group by property ID, or act on the
 * stored buttons, so `init` must run before any of them. Dialogs go through the proxy's mobile
 * window manager. Every other screen is opened through its mobile view shower and gets the same
 * presenter event bus.
 */
package si.galsavo.mmwebmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.charter.ReservationCharterFormView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerManagerViewImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Captions and the right-hand header component are set through methods inherited from the
 * navigation base view.
 */
public class ReservationCharterFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationCharterFormView {
	
	/**
	 * Holds the reservation bound in `init`. The setters below fetch its fields by the property
	 * IDs `datumOd`, `datumDo`, `boat`, `owner` and `status`, which must match the IDs built in
	 * `initLayout`; it stays null until `init` runs.
	 */
	private BeanFieldGroup<Rezervacije> rezervacijeForm;
	private FieldCreatorMobile<Rezervacije> rezervacijeFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	/**
	 * Kept from the last `showVesselOwnerManagerView` call so `closeVesselOwnerManagerView` can
	 * check whether that view is still on top; it is null until the first call.
	 */
	private VesselOwnerManagerViewImplMobile vesselOwnerManagerView;
	private InsertButton insertServiceButton;
	private InsertButton insertServicesFromTemplateButton;
	private InsertButton offerButton;
	private TableButton charterAgreementButton;
	private TableButton charterChecklistButton;
	private FileButton showCharterReportButton;
	private SearchButton boatSearchButton;
	private SearchButton ownerSearchButton;
	private FileButton charterReportsButton;
	private DeleteButton deleteButton;
	
	public ReservationCharterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Rezervacije rezervacije, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: `initLayout` asks the field creator for components, so the form and
		// the creator must exist first.
		initFormsAndFieldCreators(rezervacije, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Rezervacije rezervacije, Map<String, ListDataSource<?>> dataSourceMap) {
		rezervacijeForm = getProxy().getWebUtilityManager().createFormForBean(Rezervacije.class, rezervacije);
		// The creator gets the same form and bean. The setters rely on each component it builds
		// being bound into this form, because they later fetch those fields with `getField`.
		rezervacijeFieldCreator = new FieldCreatorMobile<>(Rezervacije.class, rezervacijeForm, dataSourceMap,
				getPresenterEventBus(), rezervacije, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup rezervacContentGroup = new VerticalComponentGroup();
		rezervacContentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Components are created one by one here but shown in the order passed to `addComponents`
		// below, where each search button follows the field it belongs to.
		Component datumOdField = rezervacijeFieldCreator.createComponentByPropertyID("datumOd");
		Component datumDoField = rezervacijeFieldCreator.createComponentByPropertyID("datumDo");
		Component boatField = rezervacijeFieldCreator.createComponentByPropertyID("boat");
		boatSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_VESSEL"),
				false, new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent(), false);
		boatSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component ownerField = rezervacijeFieldCreator.createComponentByPropertyID("owner");
		ownerSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_OWNER"),
				false, new OwnerEvents.ShowOwnerViewEvent(), false);
		ownerSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component statusField = rezervacijeFieldCreator.createComponentByPropertyID("status");
		Component opisField = rezervacijeFieldCreator.createComponentByPropertyID("opis");
		// The description field gets a fixed height of 50 points; every other component keeps its
		// default height.
		opisField.setHeight(50, Sizeable.Unit.POINTS);
		insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation(
				"ADD_SERVICE"), false, new ServiceEvents.AddNewServiceEvent());
		insertServiceButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		insertServicesFromTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation(
				"INSERT_FROM_TEMPLATE"), false, new ServiceEvents.InsertServiceFromTemplateEvent());
		insertServicesFromTemplateButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		offerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation(
				"ADD_OFFER"), false, new WorkOrderEvents.ShowOfferFormViewEvent());
		offerButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Both questionnaire buttons post the same event type. Only the `QuestionnaireType`
		// carried in the event (`CHARTER_AGREEMENT` or `CHARTER_CHECKLIST`) distinguishes the
		// agreement from the checklist.
		charterAgreementButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation(
				"ADD_AGREEMENT"), false, new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type.CHARTER_AGREEMENT));
		charterAgreementButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		charterChecklistButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation(
				"ADD_CHECKLIST"), false, new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type.CHARTER_CHECKLIST));
		charterChecklistButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Two file buttons: one posts `ShowReservationCharterReportEvent` and the other
		// `ReservationCharterReportsEvent`.
		showCharterReportButton = new FileButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_BOOKING_CONFIRMATION"), false, new ReservationCharterEvents.ShowReservationCharterReportEvent());
		showCharterReportButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		charterReportsButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NP"), false,
				new ReservationCharterEvents.ReservationCharterReportsEvent());
		charterReportsButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The argument order is the on-screen order, top to bottom, within the vertical group.
		rezervacContentGroup.addComponents(datumOdField, datumDoField, boatField, boatSearchButton, ownerField, ownerSearchButton,
				statusField, opisField, insertServiceButton, insertServicesFromTemplateButton, offerButton, charterAgreementButton,
				charterChecklistButton, showCharterReportButton, charterReportsButton);
		getLayout().addComponent(rezervacContentGroup);
		// The delete button is not placed in the content group. It goes into the common buttons
		// layout, directly after the Cancel button, and that layout becomes the right-hand header
		// component.
		deleteButton = new DeleteButton(getPresenterEventBus(), "", true, new ReservationCharterEvents.ReservationCharterDeleteEvent());
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteButton);
		setRightComponent(commonButtonsLayout);
	}
	
	/**
	 * All dialog methods delegate to the proxy's mobile window manager; only notifications are
	 * shown without the presenter event bus.
	 */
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
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);	
	}

	@Override
	public void closeView() {
		// Leaves the form by popping the navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * Each `*InputRequired` method marks the field with the given property ID through the web
	 * utility manager. It needs `init` to have run, since `rezervacijeForm` is null before that.
	 */
	@Override
	public void setDatumOdFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("datumOd"));
	}

	@Override
	public void setDatumDoFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("datumDo"));		
	}
	
	@Override
	public void setBoatFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("boat"));
	}

	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("owner"));		
	}
	
	@Override
	public void setStatusFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rezervacijeForm.getField("status"));
	}

	/**
	 * The offer button's caption can be replaced after layout, overriding the `ADD_OFFER`
	 * translation set in `initLayout`.
	 */
	@Override
	public void setOfferButtonCaption(String caption) {
		offerButton.setCaption(caption);		
	}

	/**
	 * Enabling or disabling the boat or owner field does not touch its search button; those have
	 * their own setters below.
	 */
	@Override
	public void setBoatFieldEnabled(boolean enabled) {
		rezervacijeForm.getField("boat").setEnabled(enabled);
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		rezervacijeForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		boatSearchButton.setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setInsertServiceButtonEnabled(boolean enabled) {
		insertServiceButton.setEnabled(enabled);		
	}

	@Override
	public void setInsertServicesFromTemplateButtonEnabled(boolean enabled) {
		insertServicesFromTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setOfferButtonEnabled(boolean enabled) {
		offerButton.setEnabled(enabled);		
	}

	@Override
	public void setCharterAgreementButtonEnabled(boolean enabled) {
		charterAgreementButton.setEnabled(enabled);		
	}

	@Override
	public void setCharterChecklistButtonEnabled(boolean enabled) {
		charterChecklistButton.setEnabled(enabled);		
	}
	
	@Override
	public void setShowCharterReportButtonEnabled(boolean enabled) {
		showCharterReportButton.setEnabled(enabled);
	}

	/**
	 * The delete button sits in `commonButtonsLayout`, but this field still reaches it directly.
	 */
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		deleteButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServiceButton.setVisible(visible);		
	}
	
	@Override
	public void setInsertServicesFromTemplateButtonVisible(boolean visible) {
		insertServicesFromTemplateButton.setVisible(visible);		
	}
	
	@Override
	public void setOfferButtonVisible(boolean visible) {
		offerButton.setVisible(visible);
	}
	
	@Override
	public void setCharterAgreementButtonVisible(boolean visible) {
		charterAgreementButton.setVisible(visible);		
	}
	
	@Override
	public void setCharterChecklistButtonVisible(boolean visible) {
		charterChecklistButton.setVisible(visible);		
	}
	
	@Override
	public void setShowCharterReportButtonVisible(boolean visible) {
		showCharterReportButton.setVisible(visible);
	}
	
	@Override
	public void setCharterReportsButtonVisible(boolean visible) {
		charterReportsButton.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		deleteButton.setVisible(visible);
	}
	
	/**
	 * The cast assumes the field creator built a `TextField` for `boat`; any other field type
	 * throws `ClassCastException` here.
	 */
	@Override
	public void setBoatFieldValue(String value) {
		((TextField) rezervacijeForm.getField("boat")).setValue(value);
	}
	
	/**
	 * The same `TextField` assumption applies to the `owner` field.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) rezervacijeForm.getField("owner")).setValue(value);
	}
	
	/**
	 * Selects the status entry whose id equals `value`, so `status` must have been built as a
	 * `BasicNativeSelect`.
	 */
	@Override
	public void setStatusFieldValue(Long value) {
		((BasicNativeSelect) rezervacijeForm.getField("status")).selectValueById(value);		
	}
	
	@Override
	public void setSendEmailFieldValue(Boolean value) {}
	
	@Override
	public void setCharterAgreementButtonCaption(String caption) {
		charterAgreementButton.setCaption(caption);
	}

	@Override
	public void setCharterChecklistButtonCaption(String caption) {
		charterChecklistButton.setCaption(caption);
	}
	
	/**
	 * `showResultsImmediately` is not forwarded: `false` is passed to the view shower, and when
	 * the flag is true the returned view is told to `showResultsOnSearch` afterwards. The view is
	 * stored for `closeVesselOwnerManagerView`.
	 */
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass,
			boolean returnEventOnSelection, boolean showResultsImmediately) {
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(),
				kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
		if (showResultsImmediately) {
			vesselOwnerManagerView.showResultsOnSearch();
		}
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// Navigates back only if the vessel-owner manager is the component on top. Calling this
		// before it was ever shown, or after the user has already left it, therefore pops neither
		// this form nor another view.
		if (vesselOwnerManagerView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
			this.getProxy().getNavigationViewManager().navigateBack();
		}
	}
	
	/**
	 * Returns the owner manager's presenter so the caller can work with it directly; the last
	 * three shower arguments are fixed to `false`, `null` and `null`.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData,
				closeViewAfterOwnerInsert, false, null, null);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), service);
	}

	@Override
	public void showServiceCreateFormView(MStoritve service) {
		// Unlike `showServiceFormView`, this goes to the create variant, with an extra argument
		// fixed to `null`.
		getProxy().getViewShowerMobile().showServiceCreateFormView(getPresenterEventBus(), service, null);
	}

	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		return getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}
	
	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		return getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
	
	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShowerMobile().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}
	
}
