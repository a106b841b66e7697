/*
 * Shows a small window in which a new work order gets only its template chosen, through one
 * idWorkOrderTemplate field bound to the given MDeNa. init builds the bean form and its
 * FieldCreator first, then lays out the grid and the common buttons. The other methods pass
 * messages, closing and the opening of the full work order form to the proxy's window manager and
 * view shower.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkOrderCreateFormViewImpl extends BaseViewWindowImpl implements WorkOrderCreateFormView {

	private BeanFieldGroup<MDeNa> mDeNaDataForm;
	private FieldCreator<MDeNa> mDeNaDataFieldCreator;

	public WorkOrderCreateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		// initLayout reads mDeNaDataFieldCreator, so the form and creator must exist before the
		// layout is built.
		initFormsAndFieldCreators(mDeNa, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaDataForm = getProxy().getWebUtilityManager().createFormForBean(MDeNa.class, mDeNa);
		// The creator gets the bound form, the data source map, the presenter bus and the bean
		// itself, so the field it makes writes into that same form.
		mDeNaDataFieldCreator = new FieldCreator<>(MDeNa.class, mDeNaDataForm, dataSourceMap, getPresenterEventBus(), mDeNa,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A one by one grid, because the template field is the only input on this window.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();

		Component idWorkOrderTemplateField = mDeNaDataFieldCreator.createComponentByPropertyID("idWorkOrderTemplate");
		mainContentGrid.addComponent(idWorkOrderTemplateField, 0, 0);

		getLayout().addComponents(
				mainContentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale())
				);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		// Returns the presenter of the new form, so the caller can keep working with it after this
		// window closes.
		return getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

}
