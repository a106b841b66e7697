/*
 * Builds a window form for one PriceListPlan. init creates a bean form and a FieldCreator over the
 * plan, then lays out three things: the price list change date field, a label listing services,
 * and the shared confirm/cancel buttons. The presenter drives the window through the
 * PricesUpdateFormView methods, and init has to run first, because the form and the label those
 * methods use are only created there. Warnings, errors and questions go to the window manager
 * together with the presenter event bus; notifications are sent without the bus.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PricesUpdateFormViewImpl extends BaseViewWindowImpl implements PricesUpdateFormView {

	private BeanFieldGroup<PriceListPlan> priceListPlanForm;
	private FieldCreator<PriceListPlan> priceListPlanFieldCreator;
	private Label servicesToBeUpdatedLabel;
	
	public PricesUpdateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(PriceListPlan priceListPlan, Map<String, ListDataSource<?>> dataSourceMapForCB) {
		initFormsAndFieldCreators(priceListPlan, dataSourceMapForCB);
		initLayout();
	}

	private void initFormsAndFieldCreators(PriceListPlan priceListPlan, Map<String, ListDataSource<?>> dataSourceMapForCB) {
		// The form is created for the given plan, and the FieldCreator receives that same form and
		// plan, so the fields it creates edit this plan.
		priceListPlanForm = getProxy().getWebUtilityManager().createFormForBean(PriceListPlan.class, priceListPlan);
		priceListPlanFieldCreator = new FieldCreator<>(PriceListPlan.class, priceListPlanForm, dataSourceMapForCB, getPresenterEventBus(),
				priceListPlan, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has two columns and two rows: row 0 holds the date field with a spacer created
		// with 40 beside it, and row 1 holds the services label stretched across both columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component priceListChangeDateField = priceListPlanFieldCreator.createComponentByPropertyID("priceListChangeDate");
		servicesToBeUpdatedLabel = new Label();
		servicesToBeUpdatedLabel.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		servicesToBeUpdatedLabel.setCaption(getProxy().getTranslation("SERVICE_NP"));
		// HTML mode is needed because updateServicesToBeUpdatedLabel fills the label with markup
		// built for a bulleted list.
		servicesToBeUpdatedLabel.setContentMode(ContentMode.HTML);
		int row = 0;
		contentGrid.addComponent(priceListChangeDateField, 0, row);
		contentGrid.addComponent(getProxy().getWebUtilityManager().createSpacerLabel(40), 1, row);
		row++;
		contentGrid.addComponent(servicesToBeUpdatedLabel, 0, row, 1, row);
		// The buttons are given the presenter bus, which is where the presenters in this document
		// subscribe to ButtonConfirmClickedEvent and ButtonCancelClickedEvent.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), msg);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), msg);
	}

	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManager().showNotification(msg);
	}

	@Override
	public void showQuestion(String questionID, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), questionID, question);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setPriceListChangeDateFieldInputRequired() {
		// The field is looked up in the form by property id, so this only works after init has
		// created the form and the date field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(priceListPlanForm.getField("priceListChangeDate"));
	}
	
	@Override
	public void updateServicesToBeUpdatedLabel(List<String> servicesList) {
		servicesToBeUpdatedLabel.setValue(getProxy().getWebUtilityManager().createHTMLForBulletedList(servicesList));
	}
}
