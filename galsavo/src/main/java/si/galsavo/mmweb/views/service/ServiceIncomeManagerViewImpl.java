/*
 * Vaadin view that adds a refresh button to the search button bar and a row of income figures in
 * front of the result table's page navigation. A BeanFieldGroup bound to the filter bean backs
 * three disabled sum fields made by a FieldCreator. The setters look these fields up in that group
 * by property ID, so initView must run before any of them. User actions go out on the presenter
 * event bus: the refresh button is built with a RefreshBerthIncomeEvent, and a double click on the
 * potential sum posts ShowServiceBerthIncomeManagerViewEvent.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;

import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceIncomeManagerViewImpl extends ServiceIncomeSearchViewImpl implements ServiceIncomeManagerView {
	
	/**
	 * Bound to the bean passed to initView. The setters fetch "contractIncomeSum",
	 * "transitIncomeSum" and "potentialBerthIncomeSum" from it.
	 */
	private BeanFieldGroup<VStoritveIncome> storitveIncomeForm;
	private FieldCreator<VStoritveIncome> serviceTemplateFieldCreator;
	private ControlButton refreshBerthIncomeButton;
	private Label incomeLabel;
	
	public ServiceIncomeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// No components are built here; they are created in initView.
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView(VStoritveIncome storitveIncome) {
		// Forms come first, because initLayout creates its fields through the field creator.
		initFormsAndFieldCreators(storitveIncome);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritveIncome storitveIncome) {
		storitveIncomeForm = getProxy().getWebUtilityManager().createFormForBean(VStoritveIncome.class, storitveIncome);
		serviceTemplateFieldCreator = new FieldCreator<>(VStoritveIncome.class, storitveIncomeForm,
				null, getPresenterEventBus(), storitveIncome, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Built with the presenter event bus and a RefreshBerthIncomeEvent, the event the manager
		// presenter subscribes to.
		refreshBerthIncomeButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_INCOME"), 
				new BerthIncomeInstrEvents.RefreshBerthIncomeEvent());
		getSearchButtonsLayout().getRightLayout().addComponents(refreshBerthIncomeButton);
		
		HorizontalLayout incomeLayout = new HorizontalLayout();
		incomeLayout.setSpacing(true);
		
		incomeLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(incomeLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_LARGE);
		// Created disabled, so the sums are display only. The setters later fetch them from
		// storitveIncomeForm by the same property IDs.
		Component contractIncomeSum = serviceTemplateFieldCreator.createDisabledComponentByPropertyID("contractIncomeSum");
		contractIncomeSum.setWidth(100, Sizeable.Unit.POINTS);
		Component transitIncomeSum = serviceTemplateFieldCreator.createDisabledComponentByPropertyID("transitIncomeSum");
		transitIncomeSum.setWidth(100, Sizeable.Unit.POINTS);
		

		// Order on screen is the label, the contract sum, the transit sum, then the potential sum
		// in its own clickable layout.
		incomeLayout.addComponents(incomeLabel, contractIncomeSum, transitIncomeSum, getPotentialBerthIncomeSumLayout());
		// Bottom alignment lines the label text up with the inputs of the fields beside it.
		incomeLayout.setComponentAlignment(incomeLabel, Alignment.BOTTOM_LEFT);
		// Placed before the navigation controls of the lazy table, so the totals sit on the paging
		// bar.
		getServiceIncomeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(incomeLayout);			
	}
	
	/**
	 * The field is wrapped in its own layout because the double click handler is a layout click
	 * listener.
	 */
	private HorizontalLayout getPotentialBerthIncomeSumLayout() {
		Component potentialBerthIncomeSum = serviceTemplateFieldCreator.createDisabledComponentByPropertyID("potentialBerthIncomeSum");
		potentialBerthIncomeSum.setWidth(100, Sizeable.Unit.POINTS);
		HorizontalLayout layout = new HorizontalLayout();
		layout.addComponent(potentialBerthIncomeSum);
		// The listener field is set by its initializer during construction, so it is already
		// non-null whenever initView runs.
		layout.addLayoutClickListener(potentialBerthIncomeClickListener);
		return layout;
	}
	
	// Double click on the potential berth income sum opens the berth income manager
	LayoutEvents.LayoutClickListener potentialBerthIncomeClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Single clicks are ignored.
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new BerthIncomeEvents.ShowServiceBerthIncomeManagerViewEvent());
			}
		}
	};
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void setRefreshBerthIncomeButtonVisible(boolean visible) {
		refreshBerthIncomeButton.setVisible(visible);
	}

	@Override
	public void setPotentialBerthIncomeSumFieldVisible(boolean visible) {
		// Hides only the field; the wrapping layout and its click listener stay in place.
		storitveIncomeForm.getField("potentialBerthIncomeSum").setVisible(visible);
	}

	@Override
	public void setIncomeLabelValue(String value) {
		incomeLabel.setValue(value);
	}

	/**
	 * Casts to TextField and sets the value through the field's converter. A field of another type
	 * would throw ClassCastException.
	 */
	@Override
	public void setContractIncomeSumValue(BigDecimal value) {
		((TextField)storitveIncomeForm.getField("contractIncomeSum")).setConvertedValue(value);
	}
	
	@Override
	public void setTransitIncomeSumValue(BigDecimal value) {
		((TextField)storitveIncomeForm.getField("transitIncomeSum")).setConvertedValue(value);
	}
	
	@Override
	public void setPotentialBerthIncomeSumValue(BigDecimal value) {
		((TextField)storitveIncomeForm.getField("potentialBerthIncomeSum")).setConvertedValue(value);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Passes this view's presenter event bus on to the opened view.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);		
	}

	@Override
	public void showServiceBerthIncomeManagerView(MStorBerthIncome serviceBerthIncomeFilterData) {
		getProxy().getViewShower().showServiceBerthIncomeManagerView(getPresenterEventBus(), serviceBerthIncomeFilterData);
	}
	
}
