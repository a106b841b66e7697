/*
 * Builds the window form for one Nnamenpopust discount purpose. init binds the entity to a bean
 * field group, builds the fields through FieldCreator and adds a cancel/delete/confirm button bar.
 * The presenter drives the form through the DiscountPurposeFormView methods: it marks opis
 * required, shows or hides delete, and clears a discount field. These need init first, as the form
 * and buttons are null before it. Messages go through the window manager, and closeView closes the
 * window.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DiscountPurposeFormViewImpl extends BaseViewWindowImpl implements DiscountPurposeFormView {

	private BeanFieldGroup<Nnamenpopust> namenPopustForm;
	private FieldCreator<Nnamenpopust> namenPopustFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public DiscountPurposeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnamenpopust nnamenPopust, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnamenPopust, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnamenpopust nnamenPopust, Map<String, ListDataSource<?>> dataSourceMap) {
		namenPopustForm = getProxy().getWebUtilityManager().createFormForBean(Nnamenpopust.class, nnamenPopust);
		namenPopustFieldCreator = new FieldCreator<>(Nnamenpopust.class, namenPopustForm, dataSourceMap, getPresenterEventBus(), nnamenPopust,
											        getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// 2 columns by 3 rows: opis/interniOpis on row 0, discount/unitDiscount on row 1, location
		// on row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component opisField = namenPopustFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = namenPopustFieldCreator.createComponentByPropertyID("interniOpis");
		Component discountField = namenPopustFieldCreator.createComponentByPropertyID("discount");
		Component unitDiscountField = namenPopustFieldCreator.createComponentByPropertyID("unitDiscount");
		Component nnlocationIdField = namenPopustFieldCreator.createComponentByPropertyID("nnlocationId");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row++);
		contentGrid.addComponent(discountField, 0, row);
		contentGrid.addComponent(unitDiscountField, 1, row++);
		// Spans columns 0 to 1 of row 2, so the location field takes the full width.
		contentGrid.addComponent(nnlocationIdField, 0, row, 1, row);
		
		// DELETE must be among these types, since the delete setters below fetch that button by
		// type.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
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
		// Looks the field up in the group by property id, so "opis" must be bound there.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(namenPopustForm.getField("opis"));
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	/**
	 * The field bound to "discount" must be a TextField, or the cast fails. setConvertedValue
	 * passes the BigDecimal through the field's converter, and null empties the field.
	 */
	@Override
	public void setDiscountFieldValue(BigDecimal value) {
		((TextField) namenPopustForm.getField("discount")).setConvertedValue(value);
	}

	/**
	 * Same rule for "unitDiscount": it must be a TextField, and null empties it.
	 */
	@Override
	public void setUnitDiscountFieldValue(BigDecimal value) {
		((TextField) namenPopustForm.getField("unitDiscount")).setConvertedValue(value);
	}
}
