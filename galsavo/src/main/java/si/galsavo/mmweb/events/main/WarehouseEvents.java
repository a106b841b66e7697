/*
 * Declares the warehouse event types as nested classes of an abstract holder, spanning locations,
 * store views, documents and their templates, inventories, traffic, articles, recipes, material
 * groups and categories. Most declare no fields, so the class is the whole message. Success types
 * extend the MainEvents write, delete or selection bases bound to the matching entity, so one
 * generic base serves every entity kind. A few types carry a single payload of their own: a
 * selected SLokacije, one VSArtikli, a document id, or a document type with a transfer flag.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WarehouseEvents {
	
	public static class InsertWarehouseEvent {}
	
	public static class EditWarehouseEvent {}
	
	/**
	 * Bound to SLokacije, the same entity type that SelectedWarehouseEvent carries, so a warehouse
	 * write and a warehouse selection deal with one entity type.
	 */
	public static class WarehouseWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SLokacije>{}
	
	public static class ShowWarehouseManagerViewEvent {}
	
	public static class SelectedWarehouseEvent {
		
		/**
		 * Final and set only by the constructor, so it cannot be replaced once the event is built;
		 * a null argument is stored as is and returned unchanged by getSLokacije.
		 */
		private final SLokacije warehouse;
		
		public SelectedWarehouseEvent(SLokacije warehouse) {
			this.warehouse = warehouse;
		}
		public SLokacije getSLokacije() {
			return warehouse;
		}
		
	}
	
	public static class StoreFinishEvent {}
	
	public static class ShowStoreViewEvent {}
	
	public static class StoreViewCloseEvent {}
	
	public static class StoreViewFocusEvent {}
	
	public static class StoreSingleArticleResultEvent {
		
		/**
		 * Holds the one article found; final, so it cannot be replaced after construction, and a
		 * null argument is kept unchanged.
		 */
		private final VSArtikli article;
		
		public StoreSingleArticleResultEvent(VSArtikli article) {
			this.article = article;
		}
		
		public VSArtikli getArticle() {
			return article;
		}
		
	}
	
	public static class CreateWarehouseDocumentEvent {}
	
	public static class InsertWarehouseDocumentEvent {}
	
	public static class EditWarehouseDocumentEvent {}
	
	public static class WarehouseDocumentWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SDokument>{}
	
	public static class MoveToWorkOrderIssueEvent {}
	
	public static class FinishWarehouseDocumentEvent {}
	
	public static class CancelWarehouseDocumentEvent {}
	
	public static class ReopenWarehouseDocumentEvent {}
	
	public static class CancelWarehouseDocumentSuccessEvent {
		
		/**
		 * Unlike the other payloads in this file, this field is not final and has a public setter,
		 * so code holding the event can change the id after construction.
		 */
		private Long idDokument;
		
		public CancelWarehouseDocumentSuccessEvent(Long idDokument) {
			// Assigns through the setter, so construction and later updates store the id the same
			// way.
			setIdDokument(idDokument);
		}

		public Long getIdDokument() {
			return idDokument;
		}
		
		public void setIdDokument(Long idDokument) {
			this.idDokument = idDokument;
		}
	}
	
	public static class ShowWarehouseDocumentManagerViewEvent {
		
		/**
		 * The no-argument constructor leaves both fields null, and the one-argument constructor
		 * leaves transfer null.
		 */
		private SDokument.Tip type;
		/**
		 * Boxed Boolean with three states: true, false, or null when not given. Unboxing it
		 * directly, as in if (e.getTransfer()), throws NullPointerException for events built
		 * without it, so receivers must compare with Boolean.TRUE or check for null first.
		 */
		private Boolean transfer;
		
		public ShowWarehouseDocumentManagerViewEvent() {
			
		}
		
		public ShowWarehouseDocumentManagerViewEvent(SDokument.Tip type) {
			this.type = type;
		}
		
		public ShowWarehouseDocumentManagerViewEvent(SDokument.Tip type, Boolean transfer) {
			this.type = type;
			this.transfer = transfer;
		}
		
		public SDokument.Tip getType() {
			return type;
		}

		public Boolean getTransfer() {
			return transfer;
		}
		
	}
	
	public static class WarehouseDocumentManagerViewCloseEvent {}
	
	public static class WarehouseDocumentFormViewCloseEvent {}
	
	public static class InsertWarehouseInventoryEvent {}
	
	public static class WarehouseInventoryWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SInventura>{}
	
	public static class ShowWarehouseInventoryManagerViewEvent {}
	
	public static class FinishInventoryEvent {}
	
	public static class CreateWarehouseDocumentTemplateEvent {}
	
	public static class InsertWarehouseDocumentTemplateEvent {}
	
	public static class EditWarehouseDocumentTemplateEvent {}
	
	public static class DeleteWarehouseDocumentTemplateEvent {}
	
	public static class WarehouseDocumentTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<IssueDocumentTemplate>{}
	
	public static class WarehouseDocumentTemplateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<IssueDocumentTemplate>{}
	
	public static class ShowWarehouseDocumentTemplateManagerViewEvent {}
	
	public static class CreateWarehouseVariousDocumentEvent {}
	
	public static class InsertWarehouseVariousDocumentEvent {}
	
	public static class EditWarehouseVariousDocumentEvent {}
	
	public static class WarehouseVariousDocumentWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SRazniDok>{}
	
	public static class ShowWarehouseVariousDocumentManagerViewEvent {}
	
	public static class WarehouseVariousDocumentManagerViewCloseEvent {}
	
	public static class InsertWarehouseTrafficEvent {}
	
	public static class EditWarehouseTrafficEvent {}
	
	public static class WarehouseTrafficWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SPromet>{}
	
	/**
	 * Paired with the write success type above; both bind the same SPromet entity, so receivers
	 * tell a traffic write from a traffic delete only by the event class.
	 */
	public static class WarehouseTrafficDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SPromet>{}
	
	public static class WarehouseTrafficDeleteSelectionEvent {}
	
	public static class InsertWarehouseArticleEvent {}
	
	public static class EditWarehouseArticleEvent {}
	
	public static class DeleteWarehouseArticleEvent {}
	
	public static class WarehouseArticleWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SArtikli>{}
	
	public static class WarehouseArticleSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VSArtikli> {}
	
	public static class ConfirmWarehouseArticlesSelectionEvent {}
	
	/**
	 * Binds the selection base to List<VSArtikli>, which sets a multi-article result apart from
	 * WarehouseArticleSelectionSuccessEvent, bound to a single VSArtikli.
	 */
	public static class WarehouseArticlesSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<List<VSArtikli>> {}
	
	public static class ShowWarehouseArticleManagerViewEvent {}
	
	public static class ShowWarehouseArticleSearchViewEvent {}
	
	public static class ShowWarehouseArticleQuickSearchViewEvent {}
	
	public static class InsertWarehouseArticleRecipeEvent {}
	
	public static class EditWarehouseArticleRecipeEvent {}

	public static class WarehouseArticleRecipeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SArtikliWarehouse> {}
	
	public static class WarehouseArticleRecipeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SArtikliWarehouse>{}
	
	public static class ShowWarehouseArticleRecipeManagerViewEvent {}
	
	public static class InsertWarehouseDocumentTrafficTemplateEvent {}
	
	public static class EditWarehouseDocumentTrafficTemplateEvent {}
	
	public static class WarehouseDocumentTrafficTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<IssueDocTrafficTemplate>{}
	
	public static class WarehouseDocumentTrafficTemplateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<IssueDocTrafficTemplate>{}
	
	public static class InsertWarehouseVariousTrafficEvent {}
	
	public static class EditWarehouseVariousTrafficEvent {}
	
	public static class WarehouseVariousTrafficWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SRdPromet>{}
	
	public static class WarehouseVariousTrafficDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SRdPromet>{}
	
	public static class InsertWarehouseMaterialGroupEvent {}
	
	public static class EditWarehouseMaterialGroupEvent {}
	
	public static class WarehouseMaterialGroupWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SGrupe>{}
	
	public static class WarehouseMaterialGroupDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SGrupe>{}
	
	public static class WarehouseMaterialGroupSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<SGrupe> {}
	
	public static class ShowWarehouseMaterialGroupManagerViewEvent {}
	
	public static class ShowWarehouseMaterialGroupQuickSelectionViewEvent {}
	
	public static class ShowDepartmentMaterialGroupViewEvent {}
	
	public static class InsertWarehouseMaterialCategoryEvent {}
	
	public static class EditWarehouseMaterialCategoryEvent {}
	
	public static class WarehouseMaterialCategoryWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SCategory>{}
	
	public static class WarehouseMaterialCategoryDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SCategory>{}
	
	public static class WarehouseMaterialCategorySelectionSuccessEvent extends MainEvents.SelectionSucessEvent<SCategory> {}
	
	public static class ShowWarehouseMaterialCategoryManagerViewEvent {}
	
	public static class ShowMeasurementUnitsViewEvent {}
	
}
