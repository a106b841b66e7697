/*
 * Builds the card type edit window as a Vaadin form bound to the NcardType bean. Its fields are
 * laid out in a grid, with cancel, delete and confirm buttons below it. The buttons post their
 * clicks on the presenter bus that CardTypeFormPresenter subscribes to. The setters for the
 * required field and the delete button work only after init has created the form and the button
 * layout.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CardTypeFormViewImpl extends BaseViewWindowImpl implements CardTypeFormView {

	private BeanFieldGroup<NcardType> cardTypeForm;
	private FieldCreator<NcardType> cardTypeFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public CardTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NcardType ncardType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ncardType, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NcardType ncardType, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the very entity the presenter holds, so after confirm the presenter
		// saves that object with the user's edits.
		cardTypeForm = getProxy().getWebUtilityManager().createFormForBean(NcardType.class, ncardType);
		// The FieldCreator receives the presenter's data source map. The property IDs "service",
		// "writeOffService" and "serviceImportType" below are the keys under which the presenter
		// stored their lists.
		cardTypeFieldCreator = new FieldCreator<>(NcardType.class, cardTypeForm, dataSourceMap, getPresenterEventBus(), 
				ncardType, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A bordered grid two columns wide and four rows high. The seven fields fill it row by
		// row, so the last row holds only deactivateOnRefund in column 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4,
				getProxy().getStyleGenerator());
		
		Component opisField = cardTypeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = cardTypeFieldCreator.createComponentByPropertyID("interniOpis");
		Component serviceField = cardTypeFieldCreator.createComponentByPropertyID("service");
		Component writeOffServiceField = cardTypeFieldCreator.createComponentByPropertyID("writeOffService");
		Component serviceImportTypeField = cardTypeFieldCreator.createComponentByPropertyID("serviceImportType");
		Component invoiceOverdueDaysField = cardTypeFieldCreator.createComponentByPropertyID("invoiceOverdueDays");
		Component deactivateOnRefundField = cardTypeFieldCreator.createComponentByPropertyID("deactivateOnRefund");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(serviceField, 0, row);
		contentGrid.addComponent(writeOffServiceField, 1, row);
		row++;
		contentGrid.addComponent(serviceImportTypeField, 0, row);
		contentGrid.addComponent(invoiceOverdueDaysField, 1, row);
		row++;
		contentGrid.addComponent(deactivateOnRefundField, 0, row);
		// Aligns this field to the bottom of its cell.
		contentGrid.setComponentAlignment(deactivateOnRefundField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Enabled here regardless of mode; the presenter then hides the button for new records
		// through setDeleteCardTypeButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
	public void setOpisFieldInputRequired() {
		// Looks up the "opis" field in the form built by init, so calling this before init fails
		// on the null form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(cardTypeForm.getField("opis"));
	}
	
	@Override
	public void setDeleteCardTypeButtonVisible(boolean visible) {
		// Depends on commonButtonsLayout, which initLayout creates; calling this before init
		// throws NullPointerException.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
