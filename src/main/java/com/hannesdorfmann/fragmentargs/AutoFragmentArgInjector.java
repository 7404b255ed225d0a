/*
 * Looks up the Builder for a fragment by walking the fragment's class chain and comparing each
 * level's fully qualified name against a fixed set of fragment classes. The first level whose name
 * matches decides, so the most derived listed class wins. To support another fragment class, add
 * one more name-and-Builder branch to the loop body.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Written by hand in the shape the FragmentArgs processor generates: FragmentArgs.inject looks
 * this class up by name and hands it each fragment, whose arguments the matching Builder copies
 * into its @Arg fields. A fragment of a class without a Builder is matched by its nearest
 * superclass that has one.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {
  @Override
  public void inject(Object target) {
    // The walk starts at the runtime class and climbs one superclass per pass. It ends at Object,
    // whose getSuperclass returns null, so a fragment with no listed class in its chain leaves the
    // loop and gets no arguments, with no error. A null target throws NullPointerException at
    // getClass.
    for (Class<?> targetClass = target.getClass(); targetClass != null; targetClass = targetClass.getSuperclass()) {
      // Names are compared exactly rather than with instanceof, so at most one branch can match in
      // a pass and the order of the branches does not matter. For example, with a subclass of
      // InfoFragment that has no Builder, the first pass matches nothing and the second pass
      // matches InfoFragment.
      String className = targetClass.getName();
      if ("ca.zenvazo.iheartradio.home.LocalStationsFragment".equals(className)) {
        // The cast holds because the loop only reaches this name through target's own class chain,
        // so target is this class or one of its subclasses.
        ca.zenvazo.iheartradio.home.LocalStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.home.LocalStationsFragment) target);
        // Returning here stops the walk, so no listed class further up the chain also injects into
        // the same fragment.
        return;
      }
      if ("ca.zenvazo.iheartradio.home.MyStationsFragment".equals(className)) {
        ca.zenvazo.iheartradio.home.MyStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.home.MyStationsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.home.RecommendedStationsFragment".equals(className)) {
        ca.zenvazo.iheartradio.home.RecommendedStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.home.RecommendedStationsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.live.FeaturedAndAllStationsFragment".equals(className)) {
        ca.zenvazo.iheartradio.live.FeaturedAndAllStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.live.FeaturedAndAllStationsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.live.LiveStationsFragment".equals(className)) {
        ca.zenvazo.iheartradio.live.LiveStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.live.LiveStationsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.live.LiveStyleListFragment".equals(className)) {
        ca.zenvazo.iheartradio.live.LiveStyleListFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.live.LiveStyleListFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.live.StationsByCityFragment".equals(className)) {
        ca.zenvazo.iheartradio.live.StationsByCityFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.live.StationsByCityFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.moods.MoodStationsFragment".equals(className)) {
        ca.zenvazo.iheartradio.moods.MoodStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.moods.MoodStationsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.search.SearchStationsFragment".equals(className)) {
        ca.zenvazo.iheartradio.search.SearchStationsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.search.SearchStationsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.stationdetail.ContestFragment".equals(className)) {
        ca.zenvazo.iheartradio.stationdetail.ContestFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.stationdetail.ContestFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.stationdetail.EventsFragment".equals(className)) {
        ca.zenvazo.iheartradio.stationdetail.EventsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.stationdetail.EventsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.stationdetail.InfoFragment".equals(className)) {
        ca.zenvazo.iheartradio.stationdetail.InfoFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.stationdetail.InfoFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.stationdetail.NewsFragment".equals(className)) {
        ca.zenvazo.iheartradio.stationdetail.NewsFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.stationdetail.NewsFragment) target);
        return;
      }
      if ("ca.zenvazo.iheartradio.stationdetail.StationDetailFragment".equals(className)) {
        ca.zenvazo.iheartradio.stationdetail.StationDetailFragmentBuilder.injectArguments((ca.zenvazo.iheartradio.stationdetail.StationDetailFragment) target);
        return;
      }
    }
  }
}
