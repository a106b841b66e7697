/*
 * Mobile form for the date range of a vessel movement during a contract return. init binds a
 * PlovilaMovementData bean to a field group, then builds the dateFrom and dateTo fields from it.
 * addBerthSelectionMainPresenter can then append an embedded berth selection view under the dates.
 * The form is created in init, so setDateToFieldEnabled and setDateToFieldVisible need init to
 * have run first. Warnings and the yes/no dialog go through the mobile window manager with the
 * presenter event bus, and the dialog's senderId identifies the question that was asked.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.plovila.VesselContractReturnView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSelectionMainViewImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselContractReturnViewImplMobile extends BaseViewNavigationImplMobile implements VesselContractReturnView {

	/**
	 * Created in init; the dateTo setters look their field up here.
	 */
	private BeanFieldGroup<PlovilaMovementData> plovilaMovementDataForm;
	private FieldCreatorMobile<PlovilaMovementData> plovilaMovementDataFieldCreator;
	
	public VesselContractReturnViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The shared buttons layout is set in the constructor, so it is present even before init
		// builds the form.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PlovilaMovementData plovilaMovementData) {
		// The form and field creator must exist first, because initLayout creates its components
		// through the field creator.
		initFormsAndFieldCreators(plovilaMovementData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaMovementData plovilaMovementData) {
		plovilaMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, plovilaMovementData);
		// null is passed for the data source map, so these two date fields get no list data.
		plovilaMovementDataFieldCreator = new FieldCreatorMobile<>(PlovilaMovementData.class, plovilaMovementDataForm, null, getPresenterEventBus(), 
				plovilaMovementData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component dateFromField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		// Only dateFrom gets a translated caption; dateTo keeps the caption the field creator
		// gives it.
		dateFromField.setCaption(getProxy().getTranslation("DATE_OF_ARRIVAL"));
		Component dateToField = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateTo");
		contentGroup.addComponents(dateFromField, dateToField);
		// The date group goes into the base layout, and that layout then becomes the view's
		// content.
		getLayout().addComponent(contentGroup);
		
		setContent(getLayout());
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, 
			VRezervac rezervacFilterData) {
		// The berth selection view gets its own event bus, and the new presenter receives both
		// this bus and this view's presenter bus.
		EventBus localEventBus = new EventBus();
		BerthSelectionMainViewImplMobile berthSelectionMainViewImplMobile = new BerthSelectionMainViewImplMobile(localEventBus, getProxy());
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(), localEventBus, proxyData,
				berthSelectionMainViewImplMobile, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		// The child's layout is added under the date group in this same screen, rather than being
		// opened as a separate navigation view.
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
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showYesNoDialog(String question, String senderId) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void setDateToFieldEnabled(boolean enabled) {
		// Looks up the dateTo field by property ID in the form that init created.
		plovilaMovementDataForm.getField("dateTo").setEnabled(enabled);
	}

	@Override
	public void setDateToFieldVisible(boolean visible) {
		plovilaMovementDataForm.getField("dateTo").setVisible(visible);
	}

}
