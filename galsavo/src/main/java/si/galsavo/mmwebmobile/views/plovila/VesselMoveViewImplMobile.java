/*
 * Asks for a date range for a vessel move and hosts a nested berth selection component on a mobile
 * screen. The constructor places the default common buttons in the right slot. init binds a
 * PlovilaMovementData bean, builds its dateFrom and dateTo fields in a full-width group, and sets
 * the layout as the view content. addBerthSelectionMainPresenter creates a berth selection view
 * and presenter on a private event bus and appends that view's layout to this one. Questions,
 * warnings and follow-up views are delegated to the mobile window manager and view shower.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthSelectionMainViewImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselMoveViewImplMobile extends BaseViewNavigationImplMobile implements VesselMoveView {

	private BeanFieldGroup<PlovilaMovementData> plovilaMovementDataForm;
	private FieldCreatorMobile<PlovilaMovementData> plovilaMovementDataFieldCreator;
	
	public VesselMoveViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The buttons exist from construction, before init. No button types are given here, unlike
		// the motor form, so the layout's own defaults are used.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(PlovilaMovementData plovilaMovementData) {
		initFormsAndFieldCreators(plovilaMovementData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaMovementData plovilaMovementData) {
		plovilaMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, plovilaMovementData);
		// The data source map is null here. Only the two date properties are built from this
		// creator, and neither is given a list source.
		plovilaMovementDataFieldCreator = new FieldCreatorMobile<>(PlovilaMovementData.class, plovilaMovementDataForm, 
				null, getPresenterEventBus(), plovilaMovementData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component dateFromDF = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToDF = plovilaMovementDataFieldCreator.createComponentByPropertyID("dateTo");
		
		contentGroup.addComponents(dateFromDF, dateToDF);
		
		getLayout().addComponent(contentGroup);
		// Makes the layout the view's content once the date group is in it; none of the other
		// views in this package calls setContent.
		setContent(getLayout());
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList,
			Nnprivez cndNnprivezFilterData, VRezervac cndVRezervacFilterData) {
		// The fresh bus keeps berth selection events between that view and its presenter. The
		// presenter also receives this view's bus to reach the outer presenter.
		EventBus berthSelectionMainPresenterEventBus = new EventBus();
		BerthSelectionMainViewImplMobile berthSelectionMainViewImplMobile = 
				new BerthSelectionMainViewImplMobile(berthSelectionMainPresenterEventBus, getProxy());
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(), berthSelectionMainPresenterEventBus, 
				proxyData, berthSelectionMainViewImplMobile, selectedIdPrivezList, cndNnprivezFilterData, cndVRezervacFilterData);
		// The berth view's layout is appended to this layout. Whether it appears below the date
		// fields depends on init having run first.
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
	public void showQuestion(String id, String question) {
		// Unlike VesselMoveProxyViewImplMobile, this question offers a cancel choice and passes
		// true.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, id);
	}

	@Override
	public void showVesselSelectionView(List<Plovila> allowedVessels) {
		getProxy().getViewShowerMobile().showVesselSelectionView(getPresenterEventBus(), allowedVessels);
	}

	@Override
	public void showServiceFormView(MStoritve mStoritev) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritev);
	}
	
}
