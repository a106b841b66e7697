/*
 * Builds the window that edits one PravilaKnjizenja. The entity is bound to a bean field group,
 * and a field creator builds the konto and pkonto fields from it. The fields are laid out one per
 * row, above the common buttons. The presenter must call init before the window shows any fields.
 * The message methods delegate to the proxy's window manager, and warnings and errors also pass
 * the presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PaymentTypeAccountFormViewImpl extends BaseViewWindowImpl implements PaymentTypeAccountFormView {

	private BeanFieldGroup<PravilaKnjizenja> pravilaKnjizenjaForm;
	private FieldCreator<PravilaKnjizenja> pravilaKnjizenjaFieldCreator;

	public PaymentTypeAccountFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PravilaKnjizenja pravilaKnjizenja, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(pravilaKnjizenja, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PravilaKnjizenja pravilaKnjizenja, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created first, because the field creator takes it as an argument.
		pravilaKnjizenjaForm = getProxy().getWebUtilityManager().createFormForBean(PravilaKnjizenja.class, pravilaKnjizenja);
		pravilaKnjizenjaFieldCreator = new FieldCreator<>(PravilaKnjizenja.class, pravilaKnjizenjaForm, dataSourceMap,
				getPresenterEventBus(), pravilaKnjizenja, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by two rows, inside a bordered layout.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());

		Component accountField = pravilaKnjizenjaFieldCreator.createComponentByPropertyID("konto");
		accountField.setWidth(260f, Sizeable.Unit.POINTS);
		Component account1Field = pravilaKnjizenjaFieldCreator.createComponentByPropertyID("pkonto");
		account1Field.setWidth(260f, Sizeable.Unit.POINTS);

		int row = 0;
		// Each field spans columns 0 to 1 of its row. row goes from 0 to 1, which fills both rows
		// of the grid.
		contentGrid.addComponent(accountField, 0, row, 1, row); row++;
		contentGrid.addComponent(account1Field, 0, row, 1, row);

		// CommonButtonsLayout is built with the presenter bus, where
		// PaymentTypeAccountFormPresenter subscribes to cancel and confirm click events.
		getLayout().addComponents(
				contentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale())
				);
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
		// Goes through the window manager, which is given no presenter bus here.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

}
