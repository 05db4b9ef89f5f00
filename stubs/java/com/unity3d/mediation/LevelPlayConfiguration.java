// Stand-in for the LevelPlay ads SDK (see LevelPlay): the configuration that a successful init hands on.
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}
