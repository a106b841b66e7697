/*
 * Shows a window form for a PaymentData bean with its date, whole amount and comment, laid out in
 * a two-by-two grid above a common buttons layout that posts on the presenter event bus. init must
 * run first, because it creates the bean field group and the field creator. The three
 * required-input setters later look up their fields in that group by property id, so calling them
 * before init would hit a null form. Warnings, errors and notifications go to the proxy's window
 * manager, and closeView closes the window itself.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DepositRefundFormViewImpl extends BaseViewWindowImpl implements DepositRefundFormView {
	
	/**
	 * Bound to the PaymentData passed to init; the required-input setters read its fields by
	 * property id.
	 */
	private BeanFieldGroup<PaymentData> creditNoteDataForm;
	/**
	 * Created from the same bean and field group as creditNoteDataForm; initLayout asks it for
	 * each component by property id.
	 */
	private FieldCreator<PaymentData> creditNoteDataFieldCreator;
	
	public DepositRefundFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PaymentData creditNoteData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(creditNoteData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * Order matters here: the field creator receives the form built on the line before, so the
	 * form must exist first.
	 */
	private void initFormsAndFieldCreators(PaymentData creditNoteData, Map<String, ListDataSource<?>> dataSourceMap) {
		creditNoteDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, creditNoteData);
		creditNoteDataFieldCreator = new FieldCreator<>(PaymentData.class, creditNoteDataForm, dataSourceMap,
				getPresenterEventBus(), creditNoteData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		// Each component's caption is replaced with a translated credit-note label right after it
		// is built.
		Component dateField = creditNoteDataFieldCreator.createComponentByPropertyID("date");
		dateField.setCaption(getProxy().getTranslation("CREDIT_NOTE_DATE"));
		Component wholeAmountField = creditNoteDataFieldCreator.createComponentByPropertyID("wholeAmount");
		wholeAmountField.setCaption(getProxy().getTranslation("CREDIT_NOTE_AMOUNT"));
		Component commentField = creditNoteDataFieldCreator.createComponentByPropertyID("comment");
		commentField.setCaption(getProxy().getTranslation("CREDIT_NOTE_COMMENT"));
		// Only the comment field gets a fixed size, 260 by 50 points, which gives room for free
		// text.
		commentField.setWidth(260, Sizeable.Unit.POINTS);
		commentField.setHeight(50, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(dateField, 0, row);
		contentGrid.addComponent(wholeAmountField, 1, row);
		row++;
		// Spans columns 0 to 1 of row 1, so the comment takes the full width of the two-column
		// grid under date and amount.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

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

	/**
	 * Uses the field the form bound for "date"; the amount and comment setters below follow the
	 * same pattern, and each needs init to have run.
	 */
	@Override
	public void setCreditNoteDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(creditNoteDataForm.getField("date"));
		
	}

	@Override
	public void setCreditNoteAmountFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(creditNoteDataForm.getField("wholeAmount"));
		
	}

	@Override
	public void setCreditNoteCommentFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(creditNoteDataForm.getField("comment"));
		
	}
}
