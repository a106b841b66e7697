/*
 * Mobile screen for receiving a vessel. init binds a PlovilaMovementData bean to a form and lays
 * out date, port and comment fields, and addBerthSelectionMainPresenter appends a berth selection
 * view with its own presenter. Both add to the same layout, so their order on screen follows the
 * order in which the presenter calls them. Common buttons sit in the right slot from the
 * constructor on. Warnings, dialogs and follow-up views go through the proxy's mobile window
 * manager and view shower with the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.plovila.VesselReceiveView;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSelectionMainViewImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselReceiveViewImplMobile extends BaseViewNavigationImplMobile implements VesselReceiveView {

	/**
	 * Bound to the movement data passed to init; the field creator below builds its fields on this
	 * group.
	 */
	private BeanFieldGroup<PlovilaMovementData> plovilaMovementDataForm;
	private FieldCreatorMobile<PlovilaMovementData> plovilaMovementDataFieldCreator;
	
	public VesselReceiveViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Set up in the constructor, before init, with no button types given and no reference
		// kept, unlike the order form that lists CANCEL, DELETE and CONFIRM.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(PlovilaMovementData plovilaMovementData) {
		// Order matters: initLayout reads the field creator that initFormsAndFieldCreators
		// assigns, so swapping the calls would throw NullPointerException.
		initFormsAndFieldCreators(plovilaMovementData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlovilaMovementData plovilaMovementData) {
		plovilaMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, plovilaMovementData);
		// null is passed where the order form passes its data source map, so these fields are
		// built without one.
		plovilaMovementDataFieldCreator = new FieldCreatorMobile<PlovilaMovementData>(PlovilaMovementData.class, plovilaMovementDataForm, null,
				getPresenterEventBus(), plovilaMovementData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Uses the one-argument createComponentByPropertyID, unlike the order form; each id must
		// match a PlovilaMovementData property.
		Component dateFromField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateTo");
		Component lastPortField = plovilaMovementDataFieldCreator.createComponentByPropertyID("lastPort");
		Component nextPortField = plovilaMovementDataFieldCreator.createComponentByPropertyID("nextPort");
		Component commentField = plovilaMovementDataFieldCreator.createComponentByPropertyID("comment");
		// Gives the comment field a fixed height of 50 points, the same as the order form's
		// comment field.
		commentField.setHeight(50, Unit.POINTS);
		
		// The argument order is the top-to-bottom order on screen: dates, then ports, then the
		// comment.
		contentGroup.addComponents(dateFromField, dateToField, lastPortField, nextPortField, commentField);
		
		getLayout().addComponent(contentGroup);
		// Makes the layout the content explicitly, whereas the order form only adds its group to
		// getLayout().
		setContent(getLayout());
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData,
			VRezervac rezervacFilterData) {
		// A new bus per call, shared only by the berth view and its presenter; the presenter also
		// gets this screen's presenter bus.
		EventBus localEventBus = new EventBus();
		BerthSelectionMainViewImplMobile berthSelectionMainViewImplMobile = new BerthSelectionMainViewImplMobile(localEventBus, getProxy());
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(), localEventBus, proxyData,
				berthSelectionMainViewImplMobile, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		
		// The berth view's whole layout goes after whatever the layout already holds, such as the
		// field group if init ran first.
		getLayout().addComponent(berthSelectionMainViewImplMobile.getLayout());
		return berthSelectionMainPresenter;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showYesNoDialog(String question, String yesReturnEventIdentifier) {
		// The question is shown as a YES_NO dialog with QUESTION severity; the true flag and
		// yesReturnEventIdentifier are passed on unchanged.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, yesReturnEventIdentifier);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showInvoiceServiceProxyView(VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		// Both filter and new-service data objects are forwarded unchanged with the presenter
		// event bus.
		getProxy().getViewShowerMobile().showInvoiceServiceProxyView(getPresenterEventBus(), storitveFilterData, newStoritveParamData);
	}

	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve newStoritveParamData) {
		// Returns the presenter created by the view shower so the caller can keep working with it.
		return getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, newStoritveParamData);
	}

	@Override
	public void showEventSituationAlarmView(List<EventSituation> dogodekSituations) {
		//not defined in mobile view
	}
}
