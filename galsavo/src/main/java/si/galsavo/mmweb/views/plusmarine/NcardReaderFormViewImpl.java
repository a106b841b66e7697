/*
 * Builds the card-reader edit window as a bean form bound to the given reader. Code, description,
 * internal description and the active flag are laid out in a bordered grid above the shared
 * confirm and cancel buttons. Messages are routed through the proxy's window manager. init must
 * run before either required-field call, because both look their fields up in the form that init
 * creates.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NcardReaderFormViewImpl extends BaseViewWindowImpl implements NcardReaderFormView {

	private BeanFieldGroup<NcardReader> ncardReaderForm;
	private FieldCreator<NcardReader> ncardReaderFieldCreator;
	
	public NcardReaderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NcardReader ncardReader, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ncardReader, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NcardReader ncardReader, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the form to the presenter's entity, so field edits change the object that is later
		// saved.
		ncardReaderForm = getProxy().getWebUtilityManager().createFormForBean(NcardReader.class, ncardReader);
		// The map may be null; the presenter passes null because none of these fields use a lookup
		// list.
		ncardReaderFieldCreator = new FieldCreator<>(NcardReader.class, ncardReaderForm, dataSourceMap,
		        getPresenterEventBus(), ncardReader, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by four rows, one row for each of the four fields placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		Component codeField = ncardReaderFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = ncardReaderFieldCreator.createComponentByPropertyID("description");
		// The two text fields are widened to 260 points so longer descriptions fit.
		descriptionField.setWidth(260, Sizeable.Unit.POINTS);
		Component internalDescriptionField = ncardReaderFieldCreator.createComponentByPropertyID("internalDescription");
		internalDescriptionField.setWidth(260, Sizeable.Unit.POINTS);
		Component activeField = ncardReaderFieldCreator.createComponentByPropertyID("active");

		// Trace: code goes in row 0, description in row 1 and internal description in row 2, each
		// spanning columns 0 to 1. The active flag sits alone in column 0 of row 3.
		int row = 0;
		contentGrid.addComponent(codeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
        
		// The button bar uses the presenter bus, which is where the edit presenter's confirm and
		// cancel handlers listen.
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
	public void setCodeFieldInputRequired() {
		// Depends on ncardReaderForm, so this must run after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ncardReaderForm.getField("code"));
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ncardReaderForm.getField("description"));
	}

}
