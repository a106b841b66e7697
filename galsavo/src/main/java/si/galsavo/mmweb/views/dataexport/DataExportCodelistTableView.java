package si.galsavo.mmweb.views.dataexport;

import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * Table view for data export rows that can add a cell style generator.
 */
public interface DataExportCodelistTableView extends LazyView<VNndataExport> {
	
	void addCellStyleGenerator();

}
