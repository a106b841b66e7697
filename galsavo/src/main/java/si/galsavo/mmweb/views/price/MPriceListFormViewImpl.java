/*
 * Window form for one MPriceList. init binds the entity into a BeanFieldGroup and FieldCreator,
 * then lays out the description, fromDate, toDate and act fields in a bordered grid. The common
 * confirm and cancel buttons below the grid post to the presenter event bus.
 * setDescriptionFieldInputRequired and setFromDateFieldInputRequired look fields up in the form
 * made by init, so they must follow it. Warnings and errors go through the window manager with the
 * presenter bus, and closeView closes the window.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MPriceListFormViewImpl extends BaseViewWindowImpl implements MPriceListFormView {

	private BeanFieldGroup<MPriceList> mPriceListForm;
	private FieldCreator<MPriceList> mPriceListFieldCreator;
	
	public MPriceListFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(MPriceList mPriceList, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mPriceList, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MPriceList mPriceList, Map<String, ListDataSource<?>> dataSourceMap) {
		mPriceListForm = getProxy().getWebUtilityManager().createFormForBean(MPriceList.class, mPriceList);
		// Built on the form just created, so createComponentByPropertyID in initLayout yields
		// fields of this bound bean.
		mPriceListFieldCreator = new FieldCreator<>(MPriceList.class, mPriceListForm, dataSourceMap, getPresenterEventBus(), mPriceList, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		// Two columns and four rows: one row for each of the four fields.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component descriptionField = mPriceListFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component fromDateField = mPriceListFieldCreator.createComponentByPropertyID("fromDate");
		Component toDateField = mPriceListFieldCreator.createComponentByPropertyID("toDate");
		Component actField = mPriceListFieldCreator.createComponentByPropertyID("act");
		
		// row goes 0, 1, 2, 3: description spans columns 0 to 1 on row 0, and fromDate, toDate and
		// act take column 0 of rows 1 to 3.
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row); row++;
		contentGrid.addComponent(fromDateField, 0, row); row++;
		contentGrid.addComponent(toDateField, 0, row); row++;
		contentGrid.addComponent(actField, 0, row);
		
		mainContent.addComponent(contentGrid);
		// Buttons follow the grid in the window layout; their confirm and cancel clicks reach
		// MPriceListFormPresenter through the presenter bus.
		getLayout().addComponents(mainContent, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void setDescriptionFieldInputRequired() {
		// Throws on a null form if called before init has run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mPriceListForm.getField("description"));
	}
	
	@Override
	public void setFromDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mPriceListForm.getField("fromDate"));
	}
}
