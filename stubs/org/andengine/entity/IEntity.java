// Stand-in for AndEngine (plain, no GL, no drawing): the type of what a modifier works on.
package org.andengine.entity;

public interface IEntity {
}
