/*
 * A Vaadin window for the taxpayer form. init binds the entity to a BeanFieldGroup and uses
 * FieldCreator to build fields for type, date range and comment. These fields go into a bordered
 * grid above cancel, delete and confirm buttons, which all receive the presenter bus. Every setter
 * for a button or a required field reads state that init creates, so init must run before any of
 * them.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TaxpayerFormViewImpl extends BaseViewWindowImpl implements TaxpayerFormView {
	
	private BeanFieldGroup<Taxpayer> taxpayerForm;
	private FieldCreator<Taxpayer> taxpayerFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public TaxpayerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Taxpayer taxpayer, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(taxpayer, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Taxpayer taxpayer, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is built for the given taxpayer. FieldCreator takes that group and the
		// data sources; the "type" entry feeds the type field's choices.
		taxpayerForm = getProxy().getWebUtilityManager().createFormForBean(Taxpayer.class, taxpayer);
		taxpayerFieldCreator = new FieldCreator<>(Taxpayer.class, taxpayerForm, dataSourceMap, getPresenterEventBus(), taxpayer,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by three rows: type goes in row 0, the two dates sit side by side in row 1,
		// and the comment spans both columns in row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component typeField = taxpayerFieldCreator.createComponentByPropertyID("type");
		Component dateFromField = taxpayerFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = taxpayerFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = taxpayerFieldCreator.createComponentByPropertyID("comment"); 
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// A fixed height in points gives the comment several lines, while its width follows the
		// grid.
		commentField.setHeight(70, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		++row;		
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);				
		++row;
		// The four-argument call spans from column 0 to column 1 within row 2.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[]{CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		// Delete starts enabled here. Whether it shows is decided later by setDeleteButtonVisible,
		// which the presenter sets to false for inserts.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are passed the presenter bus; notifications are shown without it.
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
		this.close();		
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setTypeFieldInputRequired() {
		// taxpayerForm is created in init, so this fails if called earlier. The property ids match
		// those used in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(taxpayerForm.getField("type"));
	}

	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(taxpayerForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(taxpayerForm.getField("dateTo"));
	}

}
