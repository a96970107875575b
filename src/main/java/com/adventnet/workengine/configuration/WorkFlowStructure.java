/*
 * Declares what a loaded workflow offers. It holds expression rows, collects system variables into
 * a template and can merge both into one copy. It can also look up parameter values by id and keep
 * a flag saying whether the structure was cached.
 */
package com.adventnet.workengine.configuration;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import java.io.Serializable;

/**
 * The loaded rows of a workflow, kept so it can run, be cached and be deleted.
 */
public interface WorkFlowStructure extends Serializable {

    void fetchInitialExpressions(DataObject dataObject);

    /**
     * A new DataObject holding every row the structure keeps.
     */
    DataObject mergeAll();

    void setSystemVariables(DataObject systemVariables);

    /**
     * Empty, never null, before anything is added.
     */
    DataObject getWorkFlowTemplate();

    DataObject getParameterObject(Long parameterID) throws DataAccessException;

    boolean isAddedToCache();

    void setAddedToCache(Boolean addedToCache);
}
