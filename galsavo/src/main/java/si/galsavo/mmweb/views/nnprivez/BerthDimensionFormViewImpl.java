/*
 * Builds the berth-dimension dialog as a window. init binds the given entity into a bean field
 * group and creates one field per property through a field creator. It lays the fields out in a
 * two-column grid above Cancel, Delete and Confirm buttons. The buttons are built on the presenter
 * event bus, so their clicks arrive there as button events. Each replace method finds a bound
 * field by property id and swaps it, in the same grid, for a dual-measure component, so these
 * methods only work after init has filled the grid.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthDimensionFormViewImpl extends BaseViewWindowImpl implements BerthDimensionFormView {

	/**
	 * Bound to the entity passed to init. The replace methods look up fields in it by property id.
	 */
	private BeanFieldGroup<BerthDimension> berthDimensionForm;
	private FieldCreator<BerthDimension> berthDimensionFieldCreator;

	/**
	 * Kept as a field because the dual-measure replacements must change this same grid after
	 * layout.
	 */
	private GridLayout contentGrid;
	private CommonButtonsLayout commonButtonsLayout;

	public BerthDimensionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(BerthDimension berthDimension, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(berthDimension, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(BerthDimension berthDimension,
			Map<String, ListDataSource<?>> dataSourceMap) {
		berthDimensionForm = getProxy().getWebUtilityManager().createFormForBean(BerthDimension.class, berthDimension);
		berthDimensionFieldCreator = new FieldCreator<>(BerthDimension.class, berthDimensionForm, dataSourceMap, getPresenterEventBus(),
				berthDimension, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by four rows, enough for the four pairs of fields placed below.
		contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());

		Component descriptionField = berthDimensionFieldCreator.createComponentByPropertyID("description");
		Component colorField = berthDimensionFieldCreator.createComponentByPropertyID("color");
		Component dimensionFromField = berthDimensionFieldCreator.createComponentByPropertyID("dimensionFrom");
		Component dimensionToField = berthDimensionFieldCreator.createComponentByPropertyID("dimensionTo");
		Component widthFromField = berthDimensionFieldCreator.createComponentByPropertyID("widthFrom");
		Component widthToField = berthDimensionFieldCreator.createComponentByPropertyID("widthTo");
		Component sortField = berthDimensionFieldCreator.createComponentByPropertyID("sort");
		Component legendField = berthDimensionFieldCreator.createComponentByPropertyID("legend");

		// Rows count from zero: description and color, then dimension from/to, then width from/to,
		// then sort and legend.
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(colorField, 1, row);
		row++;
		contentGrid.addComponent(dimensionFromField, 0, row);
		contentGrid.addComponent(dimensionToField, 1, row);
		row++;
		contentGrid.addComponent(widthFromField, 0, row);
		contentGrid.addComponent(widthToField, 1, row);
		row++;
		contentGrid.addComponent(sortField, 0, row);
		contentGrid.addComponent(legendField, 1, row);
		// Only the legend field gets an explicit alignment, bottom left within its cell.
		contentGrid.setComponentAlignment(legendField, Alignment.BOTTOM_LEFT);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here in every case. Whether it shows at all is decided later through
		// setDeleteBerthDimensionButtonVisible, which the presenter calls with false for a new
		// entity.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus, while
		// notifications go without it.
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
	public void setDeleteBerthDimensionButtonVisible(boolean visible) {
		// Requires initLayout to have run, because commonButtonsLayout is created there.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void replaceDimensionFromWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Swaps the bound dimensionFrom field inside contentGrid. The flag is passed straight
		// through to the utility; the three methods below do the same for their own property ids.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "dimensionFrom",
				berthDimensionForm, contentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceDimensionToWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "dimensionTo",
				berthDimensionForm, contentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceWidthFromWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "widthFrom",
				berthDimensionForm, contentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceWidthToWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "widthTo",
				berthDimensionForm, contentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
}
