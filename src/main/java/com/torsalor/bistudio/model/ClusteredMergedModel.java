package com.torsalor.bistudio.model;

/**
 * Merged model whose values are clustered instead of stacked.
 */
public final class ClusteredMergedModel extends MergedStackedModel
{
   /**
    * Ctor.
    */
   public ClusteredMergedModel(ChartHost parent)
   {
      super(parent);
   }


   /**
    * Return the model type.
    * @return Type.
    */
   @Override
   public final ModelType getMergeMode()
   {
      return ModelType.MergedClustered;
   }

   /**
    * Get clustering state.
    * @return True if clustered.
    */
   @Override
   public final boolean isClustered()
   {
      // aggregate in the parent passes this flag to StatisticsValue.add, so values are clustered
      // rather than stacked.
      return true;
   }

}
