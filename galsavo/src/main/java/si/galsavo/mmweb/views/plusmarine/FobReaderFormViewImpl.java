/*
 * Builds the window for choosing a user's card reader. It binds a bean form to the given user and
 * uses a field creator to build a single reader field from the presenter's data source map. It
 * then lays that field out above the shared confirm and cancel buttons. Warnings, errors and
 * notifications go through the proxy's window manager. init must run before
 * setCardReaderFieldInputRequired, because that call looks the field up in the form that init
 * creates.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FobReaderFormViewImpl extends BaseViewWindowImpl implements FobReaderFormView {

	private BeanFieldGroup<Nuser> nuserForm;
	private FieldCreator<Nuser> nuserFieldCreator;
	
	public FobReaderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The true flag and -1 are passed unchanged to the base window constructor.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nuser, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the user instance the presenter holds, so edits in the field land
		// on the object the presenter later saves.
		nuserForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuser);
		// The data source map supplies the choice lists. The presenter's "cardReader" entry feeds
		// the reader field created below.
		nuserFieldCreator = new FieldCreator<>(Nuser.class, nuserForm, dataSourceMap,
		        getPresenterEventBus(), nuser, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A bordered grid with two columns and one row, just enough for the single reader field.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		Component cardReaderField = nuserFieldCreator.createComponentByPropertyID("cardReader");

		int row = 0;
		// Spans the field across columns 0 and 1 of row 0, so it takes the full width of the grid.
		contentGrid.addComponent(cardReaderField, 0, row, 1, row);
		row++;
        
		// The shared button bar is given the same presenter bus the presenter is built with, which
		// is where the presenter's confirm and cancel handlers listen.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void closeView() {
		close();
	}
	
	@Override
	public void setCardReaderFieldInputRequired() {
		// Looks the field up in the bound form, so nuserForm must already exist; called before
		// init, this would fail on a null form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nuserForm.getField("cardReader"));
	}
}
