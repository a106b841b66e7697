/*
 * Builds a window for filtering vessel files: a bordered row of six filter fields bound to a
 * VDatotekePlovil bean, the search buttons, and a row with a comment text area beside an image
 * container. init must run first, because it creates the form and the field creator that every
 * other method uses. The results table comes later from addVesselFilesTable, which pairs a table
 * view with its own presenter on a separate event bus. The remaining methods let a presenter
 * clear, enable, hide or fill form fields, refresh the image and open a preview.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.ImageContainer;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VesselFilesSearchViewImpl extends BaseViewWindowImpl implements VesselFilesSearchView {

	private BeanFieldGroup<VDatotekePlovil> datotekePlovilFilterForm;
	private FieldCreator<VDatotekePlovil> datotekePlovilFilterFieldCreator;
	/**
	 * Holds both the bordered field row and the search buttons, so setFiltersVisible hides them
	 * together.
	 */
	private VerticalLayout filtersLayout;
	/**
	 * Set by the latest addVesselFilesTable call and null until then.
	 */
	private VesselFilesTableViewImpl vesselFilesTableViewImpl;
	private ImageContainer imageContainer;

	public VesselFilesSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 840);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VDatotekePlovil datotekePlovilFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which builds every field
		// component through the creator.
		initFormsAndFieldCreators(datotekePlovilFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VDatotekePlovil datotekePlovilFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekePlovilFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDatotekePlovil.class, datotekePlovilFilterData);
		datotekePlovilFilterFieldCreator = new FieldCreator<>(VDatotekePlovil.class, datotekePlovilFilterForm, dataSourceMap, getPresenterEventBus(),
				datotekePlovilFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		filtersLayout = new VerticalLayout();
		filtersLayout.setSpacing(true);
		// The filters block is added to the window layout first; addVesselFilesTable later inserts
		// the table at position 1, right after this block when it is the layout's first child.
		getLayout().addComponent(filtersLayout);

		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		filtersLayout.addComponent(contentLayout);

		Component nnlocationIdField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component plovilaImeField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component datotekaField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("datoteka");
		Component documenttypeField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("documenttype");
		Component grupaField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("grupa");
		Component validField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("valid");
		validField.setWidth(100, Sizeable.Unit.POINTS);

		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(nnlocationIdField, plovilaImeField, datotekaField, documenttypeField, grupaField, validField);
		firstRowLayout.setComponentAlignment(validField, Alignment.BOTTOM_LEFT);
		contentLayout.addComponent(firstRowLayout);

		// The search buttons post to the presenter's event bus and sit inside filtersLayout but
		// outside the bordered box, so they hide along with the filters.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		filtersLayout.addComponent(searchButtonsLayout);

		// The comment and image row is appended last, so it ends up below the table once
		// addVesselFilesTable inserts it.
		getLayout().addComponent(createImageContainerWithData());
	}
	
	/**
	 * Builds the bottom row: a 200-point-high column holding the comment text area on the left and
	 * the image container, which refreshImage later fills, on the right.
	 */
	private HorizontalLayout createImageContainerWithData() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		VerticalLayout rightLayout = new VerticalLayout();
		rightLayout.setHeight(200, Sizeable.Unit.POINTS);
		
		VerticalLayout imageDataLayout = new VerticalLayout();
		imageDataLayout.setSpacing(true);
		// setKomentarFieldValue later looks this field up by the same property id and casts it to
		// TextArea.
		Component komentarTA = datotekePlovilFilterFieldCreator.createComponentByPropertyID("komentar", false);
		komentarTA.setWidth(200, Sizeable.Unit.POINTS);
		komentarTA.setHeight(80, Sizeable.Unit.POINTS);
		imageDataLayout.addComponents(komentarTA);
		
		rightLayout.addComponent(imageDataLayout);
		
		layout.addComponent(rightLayout);
		
		// Kept in a field so refreshImage can swap the picture without rebuilding the row.
		imageContainer = new ImageContainer(getPresenterEventBus(), 490, 270);
		layout.addComponent(imageContainer);
		
		return layout;
	}

	@Override
	public VesselFilesTablePresenter addVesselFilesTable(ProxyData proxyData, VDatotekePlovil datotekePlovilFilterData) {
		// A fresh bus per table carries events between this table view and its presenter only,
		// while the presenter also gets this view's bus as its global bus.
		EventBus localEventBus = new EventBus();
		vesselFilesTableViewImpl = new VesselFilesTableViewImpl(localEventBus, getProxy());
		VesselFilesTablePresenter vesselFilesTablePresenter = new VesselFilesTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				vesselFilesTableViewImpl, datotekePlovilFilterData);
		// Inserted at position 1 rather than appended so it sits before the comment and image row;
		// calling this again adds another table and replaces the stored reference.
		getLayout().addComponent(vesselFilesTableViewImpl.getLazyCustomTable(), 1);
		return vesselFilesTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only four filters are reset; nnlocationId, valid and komentar keep their current values.
		datotekePlovilFilterForm.getField("plovilaIme").setValue(null);
		datotekePlovilFilterForm.getField("datoteka").setValue(null);
		datotekePlovilFilterForm.getField("documenttype").setValue(null);
		datotekePlovilFilterForm.getField("grupa").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public VesselFilesTableViewImpl getVesselFilesTableView() {
		return this.vesselFilesTableViewImpl;
	}
	
	@Override
	public void refreshImage(byte[] imageData) {
		imageContainer.refreshImage(imageData);
	}
	
	/**
	 * The field bound as komentar must be a TextArea, or the cast throws ClassCastException.
	 */
	@Override
	public void setKomentarFieldValue(String comment) {
		((TextArea)datotekePlovilFilterForm.getField("komentar")).setValue(comment);
	}
	
	/**
	 * The id must be a property bound in the filter form; getField returns null for an unbound id
	 * and the call then throws NullPointerException.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		datotekePlovilFilterForm.getField(id).setEnabled(enabled);
	}
	
	/**
	 * Same rule as setFieldEnabledById: the id must be bound in the filter form.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		datotekePlovilFilterForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setFiltersVisible(boolean visible) {
		// Hides the whole filters block, search buttons included, while the table and the image
		// row stay visible.
		filtersLayout.setVisible(visible);
	}
	
	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		// Preview display goes through the proxy's view shower with this view's presenter bus, the
		// raw bytes and the file extension.
		getProxy().getViewShower().showImagePreviewView(getPresenterEventBus(), imageData, extension);
	}
}
