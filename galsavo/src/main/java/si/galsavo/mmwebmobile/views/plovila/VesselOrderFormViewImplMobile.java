/*
 * Mobile form for editing one PlovilaOrder. init first binds the order to a bean field group and
 * builds a field creator over that group, then lays out four property fields in a full-width
 * vertical group and puts cancel, delete and confirm buttons in the right slot. The presenter must
 * call init before setNncomplimentaryFieldInputRequired or setDeleteButtonEnabled, because both
 * read fields that only init assigns and would otherwise throw NullPointerException. Warnings and
 * errors go through the proxy's mobile window manager with the presenter event bus, while
 * notifications are shown as Vaadin tray notifications.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselOrderFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselOrderFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselOrderFormView {

	/**
	 * Bound to the order passed to init; setNncomplimentaryFieldInputRequired later looks a field
	 * up in it by property id.
	 */
	private BeanFieldGroup<PlovilaOrder> plovilaOrderForm;
	private FieldCreatorMobile<PlovilaOrder> plovilaOrderFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public VesselOrderFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(PlovilaOrder plovilaOrder, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout uses the field creator that initFormsAndFieldCreators assigns,
		// so swapping the two calls would fail with NullPointerException.
		initFormsAndFieldCreators(plovilaOrder, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaOrder plovilaOrder, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaOrderForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaOrder.class, plovilaOrder);
		// The field creator is given the form built on the line above, so the fields it creates
		// belong to that same group; dataSourceMap is handed on unchanged.
		plovilaOrderFieldCreator = new FieldCreatorMobile<PlovilaOrder>(PlovilaOrder.class, plovilaOrderForm, dataSourceMap, getPresenterEventBus(),
				plovilaOrder, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Property ids must match PlovilaOrder properties; "nncomplimentary" is looked up again by
		// the same id in setNncomplimentaryFieldInputRequired.
		Component nncomplimentaryField = plovilaOrderFieldCreator.createComponentByPropertyID("nncomplimentary", true);
		Component komentarField = plovilaOrderFieldCreator.createComponentByPropertyID("komentar", true);
		// Only the komentar field gets a fixed height, 50 points; the other three keep their
		// default size.
		komentarField.setHeight(50, Unit.POINTS);
		Component preferredField = plovilaOrderFieldCreator.createComponentByPropertyID("preferred", true);
		Component aktField = plovilaOrderFieldCreator.createComponentByPropertyID("akt", true);
		
		// The order of the arguments is the top-to-bottom order of the fields on screen.
		contentGroup.addComponents(nncomplimentaryField, komentarField, preferredField, aktField);
		
		getLayout().addComponents(contentGroup);
		
		// Kept in a field so setDeleteButtonEnabled can find the DELETE button later; the three
		// button types are passed in the order listed.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		setRightComponent(commonButtonsLayout);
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setNncomplimentaryFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(plovilaOrderForm.getField("nncomplimentary"));
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The lookup by type works only because DELETE is one of the types given when the layout
		// was built in initLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
}
