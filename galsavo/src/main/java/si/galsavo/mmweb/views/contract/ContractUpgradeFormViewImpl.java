/*
 * Builds the window for a contract upgrade: a bean-bound form whose upgrade date field sits in a
 * bordered grid, a row of common buttons, and a lazily loaded sample table placed between them.
 * The presenter calls init first, then addSampleTable, and only then the methods that add a
 * checkbox column or set header captions, because each step uses fields the previous one creates.
 * Button, checkbox and warning traffic all go through the presenter event bus.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.mmweb.views.service.SampleTableViewImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ContractUpgradeFormViewImpl extends BaseViewWindowImpl implements ContractUpgradeFormView {

	private GridLayout mainContentGrid;
	
	private BeanFieldGroup<ContractUpgradeData> contractUpgradeDataForm;
	private FieldCreator<ContractUpgradeData> contractUpgradeDataFieldCreator;

	private SampleTableViewImpl sampleTableViewImpl;
	
	public ContractUpgradeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// No layout is built here, so the form, grid and table fields stay null until init and
		// addSampleTable run.
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ContractUpgradeData contractUpgradeData) {
		// The field creator must exist before initLayout, which uses it to build the date field.
		initFormsAndFieldCreators(contractUpgradeData);
		initLayout();
	}

	private void initFormsAndFieldCreators(ContractUpgradeData contractUpgradeData) {
		// The field creator below is built on this same form and bean, so the components it
		// creates are bound through this field group.
		contractUpgradeDataForm = getProxy().getWebUtilityManager().createFormForBean(ContractUpgradeData.class, contractUpgradeData);
		contractUpgradeDataFieldCreator = new FieldCreator<>(ContractUpgradeData.class, contractUpgradeDataForm, null, getPresenterEventBus(), 
				contractUpgradeData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {		
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();
		Component upgradeDateField = contractUpgradeDataFieldCreator.createComponentByPropertyID("upgradeDate");
		
		// Only cell 0,0 is filled here.
		mainContentGrid.addComponent(upgradeDateField, 0, 0);
		// The buttons are added after the grid. If the grid lands at index i, the buttons sit at
		// i+1, and addSampleTable later inserts the table at i+1, which moves the buttons to i+2.
		getLayout().addComponents(mainContentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public SampleTablePresenter addSampleTable(ProxyData proxy, VMVzorciPs mVzorciPsFilterData, int pageLength) {
		// The table gets its own local bus for its internal events. Row-level events go to the
		// presenter bus passed alongside it, and that is how checkbox and header events reach the
		// form presenter.
		EventBus localEventBus = new EventBus();
		sampleTableViewImpl = new SampleTableViewImpl(localEventBus, getProxy());
		SampleTablePresenter sampleTablePresenter = new SampleTablePresenter(getPresenterEventBus(), localEventBus, proxy, 
				sampleTableViewImpl, mVzorciPsFilterData, pageLength);
		// Places the table directly after the date grid, so initLayout must run before this method
		// or getComponentIndex will not find the grid.
		getLayout().addComponent(sampleTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);		
		return sampleTablePresenter;
	}
	
	@Override
	public void addSampleTableCheckBoxExtraColumn(String columnHeaderPropertyId,
			final List<VMVzorciPs> selectedSamples) {
		// The generator gets the caller's selectedSamples reference itself, and checkbox events
		// are posted on the presenter bus.
		CheckBoxColumnGenerator<VMVzorciPs> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedSamples);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(columnHeaderPropertyId, checkBoxColumnGenerator);
		// Requires addSampleTable to have run first, because sampleTableViewImpl is created there.
		sampleTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setSampleTableHeaderCaption(String propertyId, String caption) {
		// Like the checkbox column, this needs sampleTableViewImpl from addSampleTable.
		sampleTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void showWarning(String message) {
		// The presenter bus is passed along with the message to the window manager.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void closeView() {
		close();
	}
}
