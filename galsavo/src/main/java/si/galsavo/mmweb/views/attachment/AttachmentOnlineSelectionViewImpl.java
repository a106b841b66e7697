/*
 * Builds a selection window whose pier and description filter fields are bound to an Nnpriklj
 * filter bean, with search buttons below them and, on request, an attachment table. Call init
 * before the two setters, because it creates the form they read fields from. Call
 * addAttachmentTable before updateAttachmentTable, because it creates the table that
 * updateAttachmentTable fills. Components are appended to the base window layout in call order, so
 * the filters and buttons sit above the table only when init runs first. The buttons and the table
 * receive the presenter event bus.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with pier and description filters, search buttons and a table of online attachments.
 */
public class AttachmentOnlineSelectionViewImpl extends BaseViewWindowImpl implements AttachmentOnlineSelectionView{

	/**
	 * Null until init runs; the two setters look their fields up here by property id.
	 */
	private BeanFieldGroup<Nnpriklj> nnprikljFilterForm;
	private FieldCreator<Nnpriklj> nnprikljFilterFieldCreator;
	private CustomTable<Nnpriklj> attachmentTableViewImpl;
	
	private HorizontalLayout filterLayout;
	
	public AttachmentOnlineSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The true flag is passed straight to the base window constructor.
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
		
	}
	
	@Override
	public void init(Nnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprikljFilterData, dataSourceMap);
		initLayout();		
	}
	
	private void initFormsAndFieldCreators(Nnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {		
		nnprikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnprikljFilterData);
		// The creator gets the same form and bean, so the fields it builds belong to that form.
		nnprikljFilterFieldCreator = new FieldCreator<>(Nnpriklj.class, nnprikljFilterForm, dataSourceMap, getPresenterEventBus(),
				nnprikljFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		filterLayout = new HorizontalLayout();
		filterLayout.setSpacing(true);
		
		Component pierField = nnprikljFilterFieldCreator.createComponentByPropertyID("pier");
		Component opisField = nnprikljFilterFieldCreator.createComponentByPropertyID("opis");
		
		filterLayout.addComponents(pierField, opisField);
		
		// Wraps the filter row in a full-size layout with the row aligned middle-left.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterLayout, Alignment.MIDDLE_LEFT, 
				true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);		
	}

	@Override
	public void closeView() {
		close();
		
	}
	
	/**
	 * Does nothing here; rows appear only through updateAttachmentTable.
	 */
	@Override
	public void showResultsOnSearch() {}

	/**
	 * Each call builds and appends a new table, so a second call adds another table, and later
	 * updates go only to the newest one.
	 */
	@Override
	public void addAttachmentTable(ProxyData proxyData) {
		// Rows are keyed by nnprikljId, and columns come from the named property set.
		attachmentTableViewImpl = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				Nnpriklj.class, "nnprikljId", "tablePropertySetIdOnlineState");
		getLayout().addComponent(attachmentTableViewImpl);
	}

	@Override
	public void updateAttachmentTable(List<Nnpriklj> attachments) {
		attachmentTableViewImpl.getTcHelper().updateData(attachments);
	
	}

	@Override
	public void setPierFieldValue(String pier) {
		((TextField) nnprikljFilterForm.getField("pier")).setValue(pier);
	}

	@Override
	public void setOpisFieldValue(String opis) {
		((TextField) nnprikljFilterForm.getField("opis")).setValue(opis);		
	}
}
