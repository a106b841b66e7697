/*
 * Search view extended with insert and edit buttons and a way to open the worker form.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Nndelavc;

public interface WorkerManagerView extends WorkerSearchView{

	void initView();

	@Override
	void closeView();

	void setInsertWorkerButtonEnabled(boolean enabled);

	void setEditWorkerButtonEnabled(boolean enabled);

	void showWorkerFormView(Nndelavc nndelavc);

}
